/*
 * Extends the JNA rbd binding with extra native functions for creating images with an options
 * handle and reading an image's data pool id.
 */
package com.norravia.dfsbroker.rbd.service;

import com.ceph.rbd.jna.Rbd;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

public interface RbdExt extends Rbd {
    RbdExt INSTANCE = Native.loadLibrary("rbd", RbdExt.class);

    int rbd_create4(Pointer ioctx, String name, long size, Pointer opts);

    void rbd_image_options_create(Pointer ptr);

    int rbd_image_options_set_string(Pointer opts, int optname, String optval);

    int rbd_get_data_pool_id(Pointer image);
}
