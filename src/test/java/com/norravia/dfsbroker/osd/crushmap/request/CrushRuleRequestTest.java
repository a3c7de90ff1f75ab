/*
 * Drives CRUSH rules on the shared cluster: two rules are added and the CRUSH dump is read to
 * check buckets, rule order and steps. Then one rule is removed, and removing it again answers
 * with a message, not an error.
 */
package com.norravia.dfsbroker.osd.crushmap.request;

import com.alibaba.fastjson2.JSONObject;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.common.api.CommonApi;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CrushRuleRequestTest {

    /**
     * Pulls one string field from each object of a dump section, keeping array order.
     */
    private static List<String> names(JSONObject dump, String section, String key) {
        return dump.getJSONArray(section).stream().map(item -> ((JSONObject) item).getString(key)).collect(Collectors.toList());
    }

    @Test
    void createsShowsAndRemovesRules() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        CommonApi commonApi = cluster.bean(CommonApi.class);

        commonApi.remoteCallRequest(cluster.connect(new CreateRuleRequest("rule_a")), 3, String.class);
        commonApi.remoteCallRequest(cluster.connect(new CreateRuleRequest("rule_b")), 3, String.class);
        JSONObject dump = commonApi.remoteCallRequest(cluster.connect(new GetBucketRequest()), 3, JSONObject.class);
        assertEquals(List.of("default", "node1", "node2", "node3"), names(dump, "buckets", "name"));
        // New rules follow the existing replicated_rule in creation order, so rule_b sits at index
        // 2.
        assertEquals(List.of("replicated_rule", "rule_a", "rule_b"), names(dump, "rules", "rule_name"));
        assertEquals("rule_b", dump.getJSONArray("rules").getJSONObject(2).getJSONArray("steps").getJSONObject(0).getString("item_name"));
        assertEquals("host", dump.getJSONArray("rules").getJSONObject(2).getJSONArray("steps").getJSONObject(1).getString("type"));

        commonApi.remoteCallRequest(cluster.connect(new DelCrushRuleRequest("rule_a")), 3, String.class);
        dump = commonApi.remoteCallRequest(cluster.connect(new GetBucketRequest()), 3, JSONObject.class);
        assertEquals(List.of("replicated_rule", "rule_b"), names(dump, "rules", "rule_name"));
        // A second delete of rule_a does not fail; the reply is the DOES_NOT_EXISTS text with the
        // name filled in.
        assertEquals(String.format(DelCrushRuleRequest.DOES_NOT_EXISTS, "rule_a"),
                commonApi.remoteCallRequest(cluster.connect(new DelCrushRuleRequest("rule_a")), 3, String.class));

        // An empty rule name is refused while the request is being built, so no call is made.
        assertThrows(IllegalArgumentException.class, () -> new CreateRuleRequest(""));
    }
}
