/*
 * Calls librbd through JNA to create an image options handle and set string options on it,
 * checking the C return codes.
 */
package com.norravia.dfsbroker.rbd.service;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class RbdExtTest {

    /**
     * librbd's image option ids: RBD_IMAGE_OPTION_FORMAT takes a number, RBD_IMAGE_OPTION_DATA_POOL a
     * string.
     */
    private static final int RBD_IMAGE_OPTION_FORMAT = 0;

    private static final int RBD_IMAGE_OPTION_DATA_POOL = 10;

    @Test
    void setsDataPoolOnImageOptions() {
        PointerByReference optionsRef = new PointerByReference();
        // JNA passes the address of the reference's slot; librbd writes the new handle there, and
        // getValue reads it back.
        RbdExt.INSTANCE.rbd_image_options_create(optionsRef.getPointer());
        Pointer options = optionsRef.getValue();
        assertNotNull(options);

        // librbd returns 0 on success.
        assertEquals(0, RbdExt.INSTANCE.rbd_image_options_set_string(options, RBD_IMAGE_OPTION_DATA_POOL, "rbd_data"));
        // -EINVAL: the format option is not a string
        assertEquals(-22, RbdExt.INSTANCE.rbd_image_options_set_string(options, RBD_IMAGE_OPTION_FORMAT, "2"));
    }
}
