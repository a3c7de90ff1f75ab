/*
 * Checks a GeneralParam field: null is accepted so that the not-blank check alone reports a
 * missing value, and any other string must pass Hutool's Validator.isGeneral.
 */
package com.norravia.common.validator;

import cn.hutool.core.lang.Validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Rule of GeneralParam.
 */
public class GeneralParamValidator implements ConstraintValidator<GeneralParam, String> {

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        return value == null || Validator.isGeneral(value);
    }
}
