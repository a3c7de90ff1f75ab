/*
 * Turns on RBD stats for one pool through RbdApi and reads the setting back as the outb of the
 * first finished command.
 */
package com.norravia.dfsbroker.rbd.api;

import com.norravia.dfsbroker.CephStandIn;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RbdApiTest {

    @Test
    void enablesRbdStatsOfPoolAndReadsItBack() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        RbdApi rbdApi = cluster.bean(RbdApi.class);

        // Before any pool is enabled, outb is an empty string.
        assertEquals("", rbdApi.getEnabledRbdMonPoolRequest(cluster.request()).getFinished().get(0).getOutb());
        assertEquals("success", rbdApi.enableRbdMon(cluster.request(), "rbd_pool").getState());
        // Afterwards outb holds just the pool name.
        assertEquals("rbd_pool", rbdApi.getEnabledRbdMonPoolRequest(cluster.request()).getFinished().get(0).getOutb());

        assertThrows(IllegalArgumentException.class, () -> rbdApi.enableRbdMon(cluster.request(), ""));
    }
}
