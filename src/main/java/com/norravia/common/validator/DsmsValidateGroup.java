package com.norravia.common.validator;

/**
 * Validation groups of the DTOs.
 */
public interface DsmsValidateGroup {

    /**
     * These are marker groups: a constraint with groups = Create runs only when validation asks
     * for that group.
     */
    interface Create {
    }

    interface Remove {
    }
}
