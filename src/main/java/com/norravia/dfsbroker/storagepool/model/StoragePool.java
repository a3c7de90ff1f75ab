/*
 * Holds one storage pool's settings and capacity figures, described for API docs by the Swagger
 * annotations. Lombok generates the accessors, and with chain set each setter returns this. The
 * constructor sets identity and layout. setCapacity later fills totalSize and usedSize from a df
 * pool entry, and until it runs both stay null.
 */
package com.norravia.dfsbroker.storagepool.model;

import com.norravia.dfsbroker.storagepool.model.remote.DfResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
@ApiModel(value = "存储池对象", description = "存储池信息表")
public class StoragePool implements Serializable {

    /**
    * 存储池id
    */
    @ApiModelProperty("存储池id")
    private int poolId;
    /**
    * 存储池名称
    */
    @ApiModelProperty("存储池名称")
    private String poolName;
    /**
    * 存储池类型
    */
    @ApiModelProperty("存储池类型")
    private int type;
    /**
    * 存储池pg数
    */
    @ApiModelProperty("存储池pg数")
    private int pgNum;
    /**
    * 存储池pgp数
    */
    @ApiModelProperty("存储池pgp数")
    private int pgpNum;

    /**
     * 冗余模式(副本池为副本数，纠删码池为k+m)
     */
    @ApiModelProperty("冗余模式(副本池为副本数，纠删码池为k+m)")
    private String redundantMode;

    /**
     * 存储池包含的rbd列表
     */
    @ApiModelProperty("存储池包含的rbd列表")
    private String[] rbdList;

    /**
     * 存储池剩余可分配rbd容量
     */
    @ApiModelProperty("存储池剩余可分配rbd容量")
    private Long rbdAvailableCapacity;
    /**
    * 存储池占用的文件系统
    */
    @ApiModelProperty("存储池占用的文件系统")
    private String fileSystem;
    /**
    * 存储池已使用量
    */
    @ApiModelProperty("存储池已使用量")
    private Long usedSize;

    /**
    * 存储池总容量
    */
    @ApiModelProperty("存储池总容量")
    private Long totalSize;

    /**
     * 存储池是否可用
     */
    @ApiModelProperty("存储池是否可用")
    private Boolean isAvailable;

    /**
     * The typeCode argument is stored in the type field. rbdList, rbdAvailableCapacity,
     * fileSystem, usedSize, totalSize and isAvailable are left null here.
     */
    public StoragePool(int poolId, String poolName, int typeCode, int pgNum, int pgpNum, String redundantMode) {
        this.poolId = poolId;
        this.poolName = poolName;
        this.pgNum = pgNum;
        this.pgpNum = pgpNum;
        this.type = typeCode;
        this.redundantMode = redundantMode;
    }

    /**
     * Total size scales maxAvail up by the share of raw space that is still free. With maxAvail
     * 300, availRaw 600 and storedRaw 400, the share is 600 / 1000 = 0.6, so the total is 300 /
     * 0.6 = 500. If availRaw is 0 and maxAvail is positive, the division gives infinity, which the
     * long cast turns into Long.MAX_VALUE. If the division gives NaN, the cast yields 0.
     */
    public void setCapacity(DfResponse.PoolsDTO dfPool) {
        //总容量：MaxAvail 除以可用原始空间占原始空间总量的比例
        this.setTotalSize(
                (long) ((dfPool.getStats().getMaxAvail() / (dfPool.getStats().getAvailRaw() /
                        (double) (dfPool.getStats().getAvailRaw() + dfPool.getStats().getStoredRaw())))));
        // Used size takes the stored figure, not storedRaw, so it is not the raw amount that the
        // ratio above is built from.
        this.setUsedSize(dfPool.getStats().getStored());
    }

}
