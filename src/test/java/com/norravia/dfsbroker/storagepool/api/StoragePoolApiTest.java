/*
 * Drives StoragePoolApi end to end against the cluster from CephStandIn.get(). It creates an
 * erasure-code profile, then replicated and erasure pools, reads back their creation results and
 * properties, checks df capacities, toggles EC overwrites, deletes the pools and finally checks
 * name validation. All steps share one cluster, so order matters: the profile must exist before
 * the erasure pool is created, and the pools must exist before the df and overwrite checks.
 */
package com.norravia.dfsbroker.storagepool.api;

import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.osd.ecprofile.api.EcProfileApi;
import com.norravia.dfsbroker.osd.ecprofile.model.dto.EcProfileDto;
import com.norravia.dfsbroker.storagepool.model.StoragePool;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolCreateDTO;
import com.norravia.dfsbroker.storagepool.model.remote.DfResponse;
import com.norravia.dfsbroker.storagepool.model.remote.ResponseStoragePool;
import com.norravia.dfsbroker.storagepool.request.CreatePoolRequest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class StoragePoolApiTest {

    private static final long GIB = 1L << 30;

    @Test
    void createsReadsMeasuresAndDeletesPools() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        StoragePoolApi storagePoolApi = cluster.bean(StoragePoolApi.class);
        // The profile name matches the erasure pool created below, and its k=2, m=1 later set that
        // pool's capacity.
        cluster.bean(EcProfileApi.class).createEcProfile(cluster.request(), new EcProfileDto("pool_ec", 2, 1, 0));

        // createPool returns only an id, and the outcome is fetched afterwards through
        // getCreatePoolResult with that id.
        String replicatedId = storagePoolApi.createPool(cluster.request(), new StoragePoolCreateDTO("pool_rep", CreatePoolRequest.REPLICATED_POOL_TYPE, 16, 8)).getId();
        String erasureId = storagePoolApi.createPool(cluster.request(), new StoragePoolCreateDTO("pool_ec", CreatePoolRequest.ERASURE_POOL_TYPE, 32, 32)).getId();
        String unprofiledId = storagePoolApi.createPool(cluster.request(), new StoragePoolCreateDTO("pool_noprof", CreatePoolRequest.ERASURE_POOL_TYPE, 8, 8)).getId();
        assertEquals("pool 'pool_rep' created",
                storagePoolApi.getCreatePoolResult(cluster.request(), replicatedId).getFinished().get(0).getOuts());
        assertEquals("success", storagePoolApi.getCreatePoolResult(cluster.request(), erasureId).getState());
        // No profile was created under pool_noprof, and this creation is expected to end in the
        // failed state rather than throw.
        assertEquals("failed", storagePoolApi.getCreatePoolResult(cluster.request(), unprofiledId).getState());

        ResponseStoragePool replicated = cluster.pool("pool_rep");
        assertEquals(CreatePoolRequest.REPLICATED_POOL_TYPE, replicated.getType());
        assertEquals(16, replicated.getPgNum());
        assertEquals(8, replicated.getPgpNum());
        assertEquals(3, replicated.getCrushOsdNum());
        // The pool is looked up by the id taken from the cluster, a different read path than
        // cluster.pool by name.
        ResponseStoragePool erasure = storagePoolApi.getStoragePoolByPoolId(cluster.request(), cluster.pool("pool_ec").getPoolId());
        assertEquals("pool_ec", erasure.getPoolName());
        assertEquals(CreatePoolRequest.ERASURE_POOL_TYPE, erasure.getType());
        assertEquals(3, erasure.getCrushOsdNum());

        // six OSDs of 10 GiB: a third of the raw space with three copies, two thirds with k=2, m=1
        DfResponse df = storagePoolApi.getDf(cluster.request());
        // With 60 GiB raw, the replicated pool gets 60 / 3 = 20 GiB and the erasure pool gets 60 ×
        // 2 / 3 = 40 GiB.
        assertEquals(20 * GIB, capacity(df, "pool_rep").getTotalSize());
        assertEquals(40 * GIB, capacity(df, "pool_ec").getTotalSize());
        assertEquals(0L, capacity(df, "pool_ec").getUsedSize());

        assertEquals("success", storagePoolApi.allowEcOverWrites(cluster.request(), "pool_ec").getState());
        assertEquals("failed", storagePoolApi.allowEcOverWrites(cluster.request(), "pool_rep").getState());

        storagePoolApi.deletePool(cluster.request(), "pool_rep");
        storagePoolApi.deletePool(cluster.request(), "pool_ec");
        assertNull(cluster.pool("pool_rep"));
        assertNull(cluster.pool("pool_ec"));

        // Unlike the missing profile, this bad name is rejected at once with an exception. Its
        // only visible difference from the accepted names is the hyphen.
        assertThrows(IllegalArgumentException.class,
                () -> storagePoolApi.createPool(cluster.request(), new StoragePoolCreateDTO("pool-bad", CreatePoolRequest.REPLICATED_POOL_TYPE, 8, 8)));
    }

    /**
     * Wraps the df entry with the given name in a StoragePool, so its sizes go through the model's
     * own setCapacity derivation. findFirst().get() throws NoSuchElementException when no pool has
     * that name.
     */
    private static StoragePool capacity(DfResponse df, String poolName) {
        StoragePool storagePool = new StoragePool();
        storagePool.setCapacity(df.getPools().stream().filter(pool -> poolName.equals(pool.getName())).findFirst().get());
        return storagePool;
    }
}
