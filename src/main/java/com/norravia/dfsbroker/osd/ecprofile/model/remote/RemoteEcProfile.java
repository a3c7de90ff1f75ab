/*
 * Maps a profile read back from the cluster, binding the JSON keys k, m and plugin, and keeps
 * every value as a String.
 */
package com.norravia.dfsbroker.osd.ecprofile.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class RemoteEcProfile {
    /**
     * 分片数量
     */
    @JsonProperty("k")
    private String k;
    /**
     * 校验位
     */
    @JsonProperty("m")
    private String m;
    /**
     * 插件
     */
    @JsonProperty("plugin")
    private String plugin;
}
