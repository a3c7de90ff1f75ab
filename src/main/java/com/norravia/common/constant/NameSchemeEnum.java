package com.norravia.common.constant;

/**
 * Kinds of names that GeneralParam checks.
 */
public enum NameSchemeEnum {

    /**
     * Passed as GeneralParam's nameSchemeEnum; the shown validator applies the same rule to every
     * kind.
     */
    STORAGE_POOL,

    STORAGE_VOLUME,

    STORAGE_DIR
}
