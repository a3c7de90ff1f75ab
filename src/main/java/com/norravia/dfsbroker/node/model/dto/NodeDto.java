/*
 * Carries a node's id, name, device counts and device list for Jackson, which uses the field names
 * as the JSON keys; Lombok generates the accessors, equals, hashCode and toString.
 */
package com.norravia.dfsbroker.node.model.dto;

import com.norravia.dfsbroker.node.model.Device;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The no-argument constructor lets Jackson create an empty instance and then fill it through the
 * setters.
 */
@NoArgsConstructor
@Data
public class NodeDto {
    @JsonProperty("nodeId")
    private String nodeId;
    @JsonProperty("nodeName")
    private String nodeName;
    @JsonProperty("usedDevice")
    private Integer usedDevice;
    @JsonProperty("totalDevice")
    private Integer totalDevice;
    @JsonProperty("nodeDevices")
    private List<Device> nodeDevices;

    /**
     * This constructor leaves usedDevice and totalDevice null because they are Integer wrappers;
     * they stay null until set through their setters.
     */
    public NodeDto(String nodeId, String nodeName, List<Device> nodeDevices) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeDevices = nodeDevices;
    }

    public NodeDto(String nodeId, String nodeName, Integer usedDevice, Integer totalDevice, List<Device> nodeDevices) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeDevices = nodeDevices;
        this.usedDevice = usedDevice;
        this.totalDevice = totalDevice;
    }
}
