/*
 * Checks that the erasure-code request builders refuse bad input while they are being constructed,
 * and looks into the JSON body of a valid create request.
 */
package com.norravia.dfsbroker.osd.ecprofile.request;

import com.norravia.dfsbroker.osd.ecprofile.model.dto.EcProfileDto;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EcProfileRequestTest {

    @Test
    void createRefusesProfileWithNullField() {
        assertThrows(IllegalArgumentException.class,
                () -> new CreateEcProfileRequest(new EcProfileDto("ec42", 4, null, 0)));
        // plugin 0 reads as jerasure, Ceph's default
        assertTrue(new CreateEcProfileRequest(new EcProfileDto("ec42", 4, 2, 0)).getRequestBody()
                .contains("\"plugin=jerasure\""));
    }

    @Test
    void getRefusesBlankName() {
        // A name of one space counts as blank and is refused, not only an empty one.
        assertThrows(IllegalArgumentException.class, () -> new GetEcProfileRequest(" "));
    }
}
