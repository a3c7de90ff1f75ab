package com.norravia.dfsbroker.auth.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Reply of "auth get-key" in JSON format.
 */
@Data
public class AuthResponse {

    /**
     * Only the key is bound from the reply; the entity name is not read back.
     */
    @JsonProperty("key")
    private String key;
}
