package com.norravia.dfsbroker.storagedir.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 子卷列表实体类, one element of the reply of "fs subvolume ls".
 */
@Data
public class SubvolumeLsResponse {

    /**
     * Only the subvolume's name is bound from each element.
     */
    @JsonProperty("name")
    private String name;
}
