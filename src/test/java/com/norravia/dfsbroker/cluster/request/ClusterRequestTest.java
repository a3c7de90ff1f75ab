/*
 * Queries cluster state through CommonApi on the shared cluster from CephStandIn. The status test
 * takes a healthy snapshot, then builds a filesystem on two fresh pools, fails it and takes a
 * second snapshot, so the two statuses can be compared. The servers test reads the host list as
 * plain JSON, with no model class.
 */
package com.norravia.dfsbroker.cluster.request;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.cluster.model.remote.StatusResult;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.filesystem.api.FileSystemApi;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClusterRequestTest {

    @Test
    void statusCountsDaemonsAndReportsFailedFilesystem() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        CommonApi commonApi = cluster.bean(CommonApi.class);

        StatusResult healthy = commonApi.remoteCallRequest(cluster.connect(new StatusRequest()), 3, StatusResult.class);
        // 36 characters is the length of a hyphenated UUID, the form Ceph uses for the fsid.
        assertEquals(36, healthy.getFsid().length());
        assertEquals("HEALTH_OK", healthy.getHealth().getStatus());
        // The three quorum ranks, 0 to 2, line up with the three monitors counted below.
        assertEquals(Arrays.asList(0, 1, 2), healthy.getQuorum());
        assertEquals(Arrays.asList("node1", "node2", "node3"), healthy.getQuorumNames());
        assertEquals(3, healthy.getMonmap().getNumMons());
        assertEquals(6, healthy.getOsdmap().getNumOsds());
        assertEquals(6, healthy.getOsdmap().getNumUpOsds());
        assertEquals(2, healthy.getMgrmap().getNumStandbys());

        FileSystemApi fileSystemApi = cluster.bean(FileSystemApi.class);
        FileSystemDTO offline = new FileSystemDTO("statusfs", "statusfs_meta", "statusfs_data");
        // Both pools must exist before createFs, which names them as the metadata and data pools.
        cluster.createReplicatedPool("statusfs_meta");
        cluster.createReplicatedPool("statusfs_data");
        fileSystemApi.createFs(cluster.request(), offline);
        // Failing the filesystem is what drives health to HEALTH_ERR in the second snapshot.
        fileSystemApi.failFs(cluster.request(), offline);
        StatusResult failed = commonApi.remoteCallRequest(cluster.connect(new StatusRequest()), 3, StatusResult.class);
        // Removal runs before the asserts, so the filesystem is gone even when one of them fails;
        // the failed status was already captured.
        fileSystemApi.removeFs(cluster.request(), offline);

        assertEquals("HEALTH_ERR", failed.getHealth().getStatus());
        assertEquals("1 filesystem is offline",
                failed.getHealth().getChecks().get("MDS_ALL_DOWN").getJSONObject("summary").getString("message"));
        assertEquals(healthy.getFsid(), failed.getFsid());
    }

    @Test
    void serversListEachHostWithItsServices() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        JSONArray servers = cluster.bean(CommonApi.class).remoteCall(cluster.connect(new ServerRequest()), 3, JSONArray.class);

        assertEquals(3, servers.size());
        // Index 1 relies on the servers coming back in host order, node1 to node3.
        JSONObject node2 = servers.getJSONObject(1);
        assertEquals("node2", node2.getString("hostname"));
        assertEquals(Arrays.asList("mon", "mgr", "osd", "osd"), node2.getJSONArray("services").stream()
                .map(service -> ((JSONObject) service).getString("type")).collect(Collectors.toList()));
        // Service ids are strings, so OSD 3 is matched as "3".
        assertTrue(node2.getJSONArray("services").stream().anyMatch(service -> "3".equals(((JSONObject) service).getString("id"))));
    }
}
