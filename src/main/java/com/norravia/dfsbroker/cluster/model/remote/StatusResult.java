/*
 * Holds a cluster status report deserialized from JSON, where each @JsonProperty maps a snake_case
 * key to a camelCase field and Lombok generates accessors, equality and toString. Nested static
 * classes mirror nested JSON objects for health, monitor, OSD and manager maps, so one parse fills
 * the whole tree.
 */
package com.norravia.dfsbroker.cluster.model.remote;

import com.alibaba.fastjson2.JSONObject;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Map;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class StatusResult {

    @JsonProperty("fsid")
    private String fsid;

    @JsonProperty("health")
    private HealthDTO health;

    @JsonProperty("quorum")
    private List<Integer> quorum;

    @JsonProperty("quorum_names")
    private List<String> quorumNames;

    @JsonProperty("monmap")
    private MonmapDTO monmap;

    @JsonProperty("osdmap")
    private OsdmapDTO osdmap;

    @JsonProperty("mgrmap")
    private MgrmapDTO mgrmap;

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class HealthDTO {
        @JsonProperty("status")
        private String status;

        /**
         * Each check value stays a fastjson2 JSONObject keyed by check name, so its contents are
         * read dynamically rather than bound to a typed class.
         */
        @JsonProperty("checks")
        private Map<String, JSONObject> checks;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class MonmapDTO {
        @JsonProperty("num_mons")
        private Integer numMons;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class OsdmapDTO {
        /**
         * These Integer wrappers stay null when their key is absent, so unboxing them without a
         * null check throws.
         */
        @JsonProperty("num_osds")
        private Integer numOsds;

        @JsonProperty("num_up_osds")
        private Integer numUpOsds;

        @JsonProperty("num_in_osds")
        private Integer numInOsds;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class MgrmapDTO {
        @JsonProperty("num_standbys")
        private Integer numStandbys;

        @JsonProperty("leader")
        private String leader;
    }


    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class HealthCheckDTO {

        @JsonProperty("severity")
        private String severity;

        @JsonProperty("summary")
        private HealthCheckSummaryDTO summary;

        /**
         * As a primitive, muted defaults to false when the key is missing, unlike the nullable
         * Integer count below.
         */
        @JsonProperty("muted")
        private boolean muted;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class HealthCheckSummaryDTO {

        @JsonProperty("message")
        private String message;

        @JsonProperty("count")
        private Integer count;
    }
}
