/*
 * Names the storage pool and the node or nodes to manage in it, as either a single name or a list.
 * Its setters return void, because chained accessors are not enabled here.
 */
package com.norravia.dfsbroker.storagepool.model.dto;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StoragePoolNodeManageDTO {


    /**
     * 存储池名称
     */
    @NotBlank(message = "存储池名称不能为空")
    private String poolName;

    /**
     * 节点名
     */
    private String nodeName;


    /**
     * 节点名列表
     */
    private List<String> nodeNames;


    /**
     * Sets only the list form, so nodeName stays null.
     */
    public StoragePoolNodeManageDTO(String poolName, List<String> nodeNames) {
        this.poolName = poolName;
        this.nodeNames = nodeNames;
    }

    /**
     * Sets only the single-node form, so nodeNames stays null.
     */
    public StoragePoolNodeManageDTO(String poolName, String nodeName) {
        this.poolName = poolName;
        this.nodeName = nodeName;
    }
}
