/*
 * Describes which disks (OSDs) on one node to manage in a named pool, nesting the OSD ids and node
 * name in an Osd object.
 */
package com.norravia.dfsbroker.storagepool.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StoragePoolDiskManageDTO {

    @NotBlank(message = "存储池名称不能为空")
    private String poolName;

    /**
     * No constraint is placed here, so osd may be null even when poolName is valid.
     */
    private Osd osd;

    @Data
    @AllArgsConstructor
    public static class Osd {
        @ApiModelProperty(value = "osdId列表", example = "[0,1,2]")
        List<Integer> osdIds;
        @ApiModelProperty(value = "osd所在节点名称", example = "node1")
        private String nodeName;
        public Osd(){

        }
    }

}
