/*
 * Models a cluster node for API output and serialization. monParseNode builds nodes from
 * ResponseMon entries, setting only name and address. equals, hashCode and toString cover all nine
 * instance fields. canEqual lets a subclass refuse equality, so the comparison stays symmetric.
 */
package com.norravia.dfsbroker.node.model;

import com.norravia.dfsbroker.node.model.remote.ResponseMon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 定义节点类
 */
@ApiModel(value = "Node对象", description = "集群节点")
public class Node implements Serializable {

    /**
     * Kept fixed so serialized Nodes stay readable while the class changes compatibly; serializing
     * a Node also writes the devices list, so its elements must themselves be serializable.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("节点version")
    private String version;
    @ApiModelProperty("节点id")
    private String nodeId;
    @ApiModelProperty("节点ip")
    private String nodeIp;
    @ApiModelProperty("节点名称")
    private String nodeName;
    @ApiModelProperty("节点状态(0-离线，1-在线)")
    private Integer nodeStatus;
    /**
     * Device values are compared and hashed through Device's own equals and hashCode in the
     * methods below.
     */
    @ApiModelProperty("节点磁盘")
    private List<Device> devices;
    @ApiModelProperty("节点已用磁盘数")
    private Integer nodeUsedDevice;
    @ApiModelProperty("节点总磁盘数")
    private Integer nodeAllDevice;
    @ApiModelProperty("节点已被存储池使用磁盘数")
    private Integer poolUsedDevice;


    /**
     * Copies each mon entry's name into nodeName and addr into nodeIp, one Node per entry in input
     * order. Every other field stays null, so nodeStatus and the device counts are unset. An empty
     * list yields an empty list, and a null list throws NullPointerException in the loop.
     */
    public static List<Node> monParseNode(List<ResponseMon> responseMons){
        List<Node> nodes = new ArrayList<>();
        // A null element in the list throws NullPointerException at getName.
        for(ResponseMon responseMon : responseMons) {
            Node node = new Node();
            node.setNodeName(responseMon.getName());
            node.setNodeIp(responseMon.getAddr());
            nodes.add(node);
        }
        return nodes;
    }

    public String getVersion() {
        return version;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public String getNodeName() {
        return nodeName;
    }

    public Integer getNodeStatus() {
        return nodeStatus;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public Integer getNodeUsedDevice() {
        return nodeUsedDevice;
    }

    public Integer getNodeAllDevice() {
        return nodeAllDevice;
    }

    public Integer getPoolUsedDevice() {
        return poolUsedDevice;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeIp(final String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public void setNodeName(final String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeStatus(final Integer nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public void setDevices(final List<Device> devices) {
        this.devices = devices;
    }

    public void setNodeUsedDevice(final Integer nodeUsedDevice) {
        this.nodeUsedDevice = nodeUsedDevice;
    }

    public void setNodeAllDevice(final Integer nodeAllDevice) {
        this.nodeAllDevice = nodeAllDevice;
    }

    public void setPoolUsedDevice(final Integer poolUsedDevice) {
        this.poolUsedDevice = poolUsedDevice;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check comes first; then instanceof rejects null and unrelated types before
        // the cast.
        if (o == this) return true;
        if (!(o instanceof Node)) return false;
        final Node other = (Node) o;
        // Asking the other object's canEqual lets a subclass that overrides it decline equality,
        // so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        final Object this$nodeStatus = this.getNodeStatus();
        final Object other$nodeStatus = other.getNodeStatus();
        // Each field is compared null-safely: two nulls match, a single null fails, and otherwise
        // equals decides, so Integer values compare by value, not by identity.
        if (this$nodeStatus == null ? other$nodeStatus != null : !this$nodeStatus.equals(other$nodeStatus))
            return false;
        final Object this$nodeUsedDevice = this.getNodeUsedDevice();
        final Object other$nodeUsedDevice = other.getNodeUsedDevice();
        if (this$nodeUsedDevice == null ? other$nodeUsedDevice != null : !this$nodeUsedDevice.equals(other$nodeUsedDevice))
            return false;
        final Object this$nodeAllDevice = this.getNodeAllDevice();
        final Object other$nodeAllDevice = other.getNodeAllDevice();
        if (this$nodeAllDevice == null ? other$nodeAllDevice != null : !this$nodeAllDevice.equals(other$nodeAllDevice))
            return false;
        final Object this$poolUsedDevice = this.getPoolUsedDevice();
        final Object other$poolUsedDevice = other.getPoolUsedDevice();
        if (this$poolUsedDevice == null ? other$poolUsedDevice != null : !this$poolUsedDevice.equals(other$poolUsedDevice))
            return false;
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        final Object this$nodeId = this.getNodeId();
        final Object other$nodeId = other.getNodeId();
        if (this$nodeId == null ? other$nodeId != null : !this$nodeId.equals(other$nodeId)) return false;
        final Object this$nodeIp = this.getNodeIp();
        final Object other$nodeIp = other.getNodeIp();
        if (this$nodeIp == null ? other$nodeIp != null : !this$nodeIp.equals(other$nodeIp)) return false;
        final Object this$nodeName = this.getNodeName();
        final Object other$nodeName = other.getNodeName();
        if (this$nodeName == null ? other$nodeName != null : !this$nodeName.equals(other$nodeName)) return false;
        final Object this$devices = this.getDevices();
        final Object other$devices = other.getDevices();
        // List equality checks size and then each element in order, so the same devices in another
        // order make the two nodes unequal.
        if (this$devices == null ? other$devices != null : !this$devices.equals(other$devices)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Node;
    }

    @Override
    public int hashCode() {
        // Folds in every field that equals compares, so equal nodes get equal hashes; a null field
        // contributes 43. With all fields null, the first two steps give 1*59+43=102 and
        // 102*59+43=6061, and later steps wrap on int overflow without error.
        final int PRIME = 59;
        int result = 1;
        final Object $nodeStatus = this.getNodeStatus();
        result = result * PRIME + ($nodeStatus == null ? 43 : $nodeStatus.hashCode());
        final Object $nodeUsedDevice = this.getNodeUsedDevice();
        result = result * PRIME + ($nodeUsedDevice == null ? 43 : $nodeUsedDevice.hashCode());
        final Object $nodeAllDevice = this.getNodeAllDevice();
        result = result * PRIME + ($nodeAllDevice == null ? 43 : $nodeAllDevice.hashCode());
        final Object $poolUsedDevice = this.getPoolUsedDevice();
        result = result * PRIME + ($poolUsedDevice == null ? 43 : $poolUsedDevice.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        final Object $nodeId = this.getNodeId();
        result = result * PRIME + ($nodeId == null ? 43 : $nodeId.hashCode());
        final Object $nodeIp = this.getNodeIp();
        result = result * PRIME + ($nodeIp == null ? 43 : $nodeIp.hashCode());
        final Object $nodeName = this.getNodeName();
        result = result * PRIME + ($nodeName == null ? 43 : $nodeName.hashCode());
        final Object $devices = this.getDevices();
        result = result * PRIME + ($devices == null ? 43 : $devices.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field through its getter, shows devices through the list's own toString, and
        // prints null fields as the word null.
        return "Node(version=" + this.getVersion() + ", nodeId=" + this.getNodeId() + ", nodeIp=" + this.getNodeIp() + ", nodeName=" + this.getNodeName() + ", nodeStatus=" + this.getNodeStatus() + ", devices=" + this.getDevices() + ", nodeUsedDevice=" + this.getNodeUsedDevice() + ", nodeAllDevice=" + this.getNodeAllDevice() + ", poolUsedDevice=" + this.getPoolUsedDevice() + ")";
    }
}
