/*
 * Checks the Bean Validation groups on StorageDirDTO: a sub name with a hyphen breaks a rule only
 * under the Create group. The same object passes Remove, and an underscore passes Create.
 */
package com.norravia.common.validator;

import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GeneralParamTest {

    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    @Test
    void storageDirNameOfOtherCharactersIsRefusedOnCreateOnly() {
        StorageDirDTO dto = new StorageDirDTO("fs1", "dir-1");

        // iterator().next() throws on an empty set, so this line also proves that a violation
        // exists and that it is on subName.
        assertEquals("subName", validator.validate(dto, DsmsValidateGroup.Create.class)
                .iterator().next().getPropertyPath().toString());
        assertTrue(validator.validate(dto, DsmsValidateGroup.Remove.class).isEmpty());
        assertTrue(validator.validate(new StorageDirDTO("fs1", "dir_1"), DsmsValidateGroup.Create.class).isEmpty());
    }
}
