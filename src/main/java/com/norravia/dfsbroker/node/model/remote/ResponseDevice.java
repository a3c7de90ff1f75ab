/*
 * Maps one device entry parsed by fastjson2, with nested size text in SysApi and logical volumes
 * in lvs.
 */
package com.norravia.dfsbroker.node.model.remote;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

import java.util.List;

@Data
public class ResponseDevice {

    private boolean available;

    @JSONField(name = "device_id")
    private String deviceId;
    // raw
    // lvm
    @JSONField(name = "human_readable_type")
    private String humanReadableType;
    // /dev/sdb
    @JSONField(name = "path")
    private String path;

    @JSONField(name = "sys_api")
    private SysApi sysApi;

    /**
     * This field binds from the key lvs and stays null when that key is absent.
     */
    private List<Lvs> lvs;

}
