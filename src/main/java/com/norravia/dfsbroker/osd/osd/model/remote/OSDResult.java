/*
 * Jackson maps one OSD lookup reply, shaped as in the sample below, onto this class. The nested
 * crush_location object binds to CrushLocationDTO, and Lombok @Data generates the accessors.
 */
package com.norravia.dfsbroker.osd.osd.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * {
 *   "osd": 2,
 *   "host": "<hostname>",
 *   "crush_location": {
 *     "host": "<hostname>",
 *     "root": "default"
 *   }
 * }
 */
@Data
public class OSDResult {
    @JsonProperty("osd")
    private Integer osd;
    @JsonProperty("host")
    private String host;
    /**
     * The snake-case JSON key is bound to the camel-case field here.
     */
    @JsonProperty("crush_location")
    private CrushLocationDTO crushLocation;

    @Data
    public static class CrushLocationDTO {
        @JsonProperty("host")
        private String host;
        @JsonProperty("root")
        private String root;
    }
}
