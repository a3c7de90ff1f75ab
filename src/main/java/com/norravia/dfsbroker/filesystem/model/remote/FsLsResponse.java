/*
 * Holds one entry of the file system listing reply. Jackson maps the snake_case JSON keys onto
 * these fields, and Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.norravia.dfsbroker.filesystem.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class FsLsResponse {
    @JsonProperty("name")
    private String name;

    @JsonProperty("metadata_pool")
    private String metadataPool;

    @JsonProperty("metadata_pool_id")
    private Integer metadataPoolId;

    @JsonProperty("data_pool_ids")
    private List<Integer> dataPoolIds;

    @JsonProperty("data_pools")
    private List<String> dataPools;
}
