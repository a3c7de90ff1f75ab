/*
 * Swagger-described model of a storage volume, with its id, names, pool, data pool and sizes.
 * Lombok generates the constructors and accessors.
 */
package com.norravia.dfsbroker.rbd.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * With chained accessors, each setter returns this, so calls can be written as new
 * Rbd().setId(1).setRbdName("vol").
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
@ApiModel(value = "存储卷对象", description = "存储卷信息表")
public class Rbd {

    /**
     * 100 MB
     */
    public static final long RBD_META_DATA_BYTES = 104857600L;

    @ApiModelProperty(value = "存储卷id")
    private int id;

    @ApiModelProperty(value = "存储卷名称")
    private String rbdName;

    @ApiModelProperty(value = "存储池名称")
    private String poolName;

    @ApiModelProperty(value = "数据池名称")
    private String dataPoolName;

    @ApiModelProperty(value = "存储卷已使用容量")
    private Long usedSize;

    @ApiModelProperty(value = "存储卷总容量")
    private Long totalSize;
}
