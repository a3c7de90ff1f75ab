/*
 * Maps one logical-volume entry parsed by fastjson2, binding the snake_case keys osd_id and
 * cluster_fsid to fields.
 */
package com.norravia.dfsbroker.node.model.remote;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

@Data
public class Lvs {

    @JSONField(name = "osd_id")
    private String osdId;
    @JSONField(name = "cluster_fsid")
    private String clusterFsid;

}
