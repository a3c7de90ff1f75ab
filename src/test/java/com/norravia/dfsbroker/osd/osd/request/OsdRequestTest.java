/*
 * Lists OSDs and looks one up by id on the shared cluster, both through CommonApi. The list is
 * read raw with remoteCall as a JSON array, while the lookup goes through remoteCallRequest into
 * OSDResult.
 */
package com.norravia.dfsbroker.osd.osd.request;

import com.alibaba.fastjson2.JSONArray;
import com.norravia.common.constant.ResultCode;
import com.norravia.common.exception.DsmsEngineException;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.osd.osd.model.remote.OSDResult;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class OsdRequestTest {

    @Test
    void listsOsdsAndFindsOneById() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        CommonApi commonApi = cluster.bean(CommonApi.class);

        JSONArray osds = commonApi.remoteCall(cluster.connect(new ListOsdStatusRequest()), 3, JSONArray.class);
        assertEquals(6, osds.size());
        // The last of the six OSDs sits on node3.
        assertEquals("node3", osds.getJSONObject(5).getString("server"));

        // OSD 2 is on node2, and its CRUSH location agrees, under the default root.
        OSDResult osd = commonApi.remoteCallRequest(cluster.connect(new GetOsdByIdRequest(2)), 3, OSDResult.class);
        assertEquals(2, osd.getOsd());
        assertEquals("node2", osd.getHost());
        assertEquals("node2", osd.getCrushLocation().getHost());
        assertEquals("default", osd.getCrushLocation().getRoot());

        // Id 99 matches no OSD, so the command fails and CommonApi reports REMOTE_CALL_FAIL.
        assertEquals(ResultCode.REMOTE_CALL_FAIL, assertThrows(DsmsEngineException.class,
                () -> commonApi.remoteCallRequest(cluster.connect(new GetOsdByIdRequest(99)), 3, OSDResult.class))
                .getResultCode());
    }
}
