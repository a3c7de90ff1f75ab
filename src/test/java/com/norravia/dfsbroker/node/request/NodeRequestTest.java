/*
 * Reads monitor and OSD data from the shared cluster. Monitor entries are turned into Node models,
 * and the OSD usage report and the removal queue are checked as raw JSON and text.
 */
package com.norravia.dfsbroker.node.request;

import com.alibaba.fastjson2.JSONObject;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.node.model.Node;
import com.norravia.dfsbroker.node.model.remote.ResponseMon;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NodeRequestTest {

    @Test
    void monitorsBecomeNodes() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        // Asking for ResponseMon[] lets the reply's JSON array bind straight to an array.
        ResponseMon[] mons = cluster.bean(CommonApi.class).remoteCall(cluster.connect(new MonRequest()), 3, ResponseMon[].class);

        List<Node> nodes = Node.monParseNode(Arrays.asList(mons));
        assertEquals(3, nodes.size());
        assertEquals("node3", nodes.get(2).getNodeName());
        assertEquals("127.0.1.3:6789/0", nodes.get(2).getNodeIp());
    }

    @Test
    void osdDfSizesEachOsdAndRemovalQueueIsEmpty() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        CommonApi commonApi = cluster.bean(CommonApi.class);

        JSONObject df = commonApi.remoteCallRequest(cluster.connect(new OsdDfRequest()), 3, JSONObject.class);
        assertEquals(6, df.getJSONArray("nodes").size());
        // 10L << 20 kb is 10,485,760 kb, that is 10 GiB per OSD.
        assertEquals(10L << 20, df.getJSONArray("nodes").getJSONObject(0).getLongValue("kb"));
        // Six OSDs of 10 << 20 kb each give 60 << 20 kb in total.
        assertEquals(60L << 20, df.getJSONObject("summary").getLongValue("total_kb"));

        // With no removal queued, the reply equals this constant exactly.
        assertEquals(RmOsdStatusRequest.EMPTY_RESULT,
                commonApi.remoteCallRequest(cluster.connect(new RmOsdStatusRequest()), 3, String.class));
    }
}
