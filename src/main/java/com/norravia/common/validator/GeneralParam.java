package com.norravia.common.validator;

import com.norravia.common.constant.NameSchemeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * A name of letters, digits and underscores only (Hutool's Validator.isGeneral); null passes, so
 * that NotBlank decides on it.
 */
@Documented
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = GeneralParamValidator.class)
public @interface GeneralParam {

    // This element is required, but the shown validator does not read it.
    NameSchemeEnum nameSchemeEnum();

    // The default message says that only letters, digits and underscores are allowed.
    String message() default "名称只能包含字母、数字和下划线";

    // Bean Validation requires every constraint annotation to declare groups and payload.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
