/*
 * Maps a JSON storage-usage report onto plain objects through Jackson: cluster-wide totals, totals
 * for the hdd device class, and a list of per-pool statistics. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString that Jackson and callers rely on.
 */
package com.norravia.dfsbroker.storagepool.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class DfResponse {

    /**
     * Every field uses a boxed type, so a key that is absent from the JSON stays null instead of
     * becoming zero, and callers must check for null before unboxing.
     */
    @JsonProperty("stats")
    private StatsDTO stats;

    /**
     * Only the "hdd" entry of this object is mapped, and other keys under stats_by_class have no
     * field here.
     */
    @JsonProperty("stats_by_class")
    private StatsByClassDTO statsByClass;

    @JsonProperty("pools")
    private List<PoolsDTO> pools;

    @Data
    public static class StatsDTO {
        @JsonProperty("total_bytes")
        private Long totalBytes;

        @JsonProperty("total_avail_bytes")
        private Long totalAvailBytes;

        @JsonProperty("total_used_bytes")
        private Long totalUsedBytes;

        @JsonProperty("total_used_raw_bytes")
        private Long totalUsedRawBytes;

        @JsonProperty("total_used_raw_ratio")
        private Double totalUsedRawRatio;

        @JsonProperty("num_osds")
        private Integer numOsds;

        @JsonProperty("num_per_pool_osds")
        private Integer numPerPoolOsds;

        @JsonProperty("num_per_pool_omap_osds")
        private Integer numPerPoolOmapOsds;
    }

    @Data
    public static class StatsByClassDTO {
        @JsonProperty("hdd")
        private HddDTO hdd;

        @Data
        public static class HddDTO {
            @JsonProperty("total_bytes")
            private Long totalBytes;

            @JsonProperty("total_avail_bytes")
            private Long totalAvailBytes;

            @JsonProperty("total_used_bytes")
            private Long totalUsedBytes;

            @JsonProperty("total_used_raw_bytes")
            private Long totalUsedRawBytes;

            @JsonProperty("total_used_raw_ratio")
            private Double totalUsedRawRatio;
        }
    }

    @Data
    public static class PoolsDTO {
        @JsonProperty("name")
        private String name;

        @JsonProperty("id")
        private Integer id;

        /**
         * This refers to the nested PoolsDTO.StatsDTO below, which shadows the outer StatsDTO, so
         * pool entries carry stored and max_avail figures rather than the cluster totals.
         */
        @JsonProperty("stats")
        private StatsDTO stats;

        @Data
        public static class StatsDTO {
            @JsonProperty("stored")
            private Long stored;

            @JsonProperty("objects")
            private Integer objects;

            /**
             * This is kept as a separate value beside bytes_used, and nothing here converts one
             * into the other.
             */
            @JsonProperty("kb_used")
            private Long kbUsed;

            @JsonProperty("bytes_used")
            private Long bytesUsed;

            @JsonProperty("percent_used")
            private Double percentUsed;

            @JsonProperty("max_avail")
            private Long maxAvail;

            @JsonProperty("avail_raw")
            private Long availRaw;

            @JsonProperty("stored_raw")
            private Long storedRaw;
        }
    }

}
