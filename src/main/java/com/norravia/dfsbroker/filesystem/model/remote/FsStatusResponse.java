package com.norravia.dfsbroker.filesystem.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * Reply of "fs status" in JSON format; only the keys that FileSystem reads are mapped.
 */
@Data
public class FsStatusResponse {

    /**
     * Each client names the filesystem it mounts in "fs".
     */
    @JsonProperty("clients")
    private List<ClientsDTO> clients;

    /**
     * Each pool lists its id, name and role, metadata or data.
     */
    @JsonProperty("pools")
    private List<PoolsDTO> pools;

    /**
     * The state of each MDS is compared against FileSystemStatusEnum's message.
     */
    @JsonProperty("mdsmap")
    private List<MdsmapDTO> mdsmap;

    @Data
    public static class ClientsDTO {
        @JsonProperty("fs")
        private String fs;
    }

    @Data
    public static class PoolsDTO {
        @JsonProperty("id")
        private Integer id;

        @JsonProperty("name")
        private String name;

        /**
         * "metadata" or "data", see FileSystemPoolTypeEnum.
         */
        @JsonProperty("type")
        private String type;
    }

    @Data
    public static class MdsmapDTO {
        /**
         * MDS state, such as "active" or "failed".
         */
        @JsonProperty("state")
        private String state;
    }
}
