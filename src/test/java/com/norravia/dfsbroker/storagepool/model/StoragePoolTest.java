/*
 * Checks how StoragePool.setCapacity turns one df pool's stats into total and used sizes.
 */
package com.norravia.dfsbroker.storagepool.model;

import com.norravia.dfsbroker.storagepool.model.remote.DfResponse;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StoragePoolTest {

    @Test
    void capacityAddsStoredShareToMaxAvail() {
        DfResponse.PoolsDTO.StatsDTO stats = new DfResponse.PoolsDTO.StatsDTO();
        stats.setMaxAvail(300L);
        stats.setAvailRaw(900L);
        stats.setStoredRaw(100L);
        stats.setStored(33L);
        DfResponse.PoolsDTO pool = new DfResponse.PoolsDTO();
        pool.setStats(stats);

        StoragePool storagePool = new StoragePool();
        storagePool.setCapacity(pool);

        // The expected 333 equals maxAvail 300 plus stored 33, and the used size is the stored
        // value 33.
        assertEquals(333L, storagePool.getTotalSize());
        assertEquals(33L, storagePool.getUsedSize());
    }
}
