package com.norravia.dfsbroker.storagedir.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 子卷信息实体类, the reply of "fs subvolume info"; only the keys that StorageDir reads are mapped.
 */
@Data
public class SubvolumeInfoResponse {

    @JsonProperty("path")
    private String path;

    /**
     * Long, because a byte count can exceed the int range.
     */
    @JsonProperty("bytes_used")
    private Long bytesUsed;

    /**
     * Monitor addresses in the form the subvolume info reports them.
     */
    @JsonProperty("mon_addrs")
    private List<String> monAddrs;
}
