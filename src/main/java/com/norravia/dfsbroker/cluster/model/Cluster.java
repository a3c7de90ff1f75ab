/*
 * Lombok-generated bean for one row of the cluster table, mapped by MyBatis-Plus and described to
 * Swagger; it holds address, port, bind state, keys and fsid, plus a nodes array that is filled in
 * memory only.
 */
package com.norravia.dfsbroker.cluster.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.norravia.dfsbroker.node.model.Node;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * Cluster对象
 *
 */
@ApiModel(value = "Cluster对象", description = "集群信息表")
@Data
public class Cluster implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the value to the database's auto-increment on insert, so it stays null
     * until the row is saved.
     */
    @ApiModelProperty("自增主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("集群名称")
    private String clusterName;

    @ApiModelProperty("集群服务地址")
    private String clusterAddress;

    @ApiModelProperty("集群服务端口")
    private Integer clusterPort;

    /**
     * Per the annotation, only 0 (unbound) and 1 (bound) are meaningful.
     */
    @ApiModelProperty("0-未绑定，1-已绑定")
    private Byte bindStatus;

    @ApiModelProperty("Restful API使用的认证key")
    @JsonIgnore
    private String authKey;

    @ApiModelProperty("Rados使用的admin key")
    @JsonIgnore
    private String adminKey;

    @ApiModelProperty("集群fsid")
    private String fsid;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    /**
     * exist = false tells MyBatis-Plus there is no column for this field, so it is never read from
     * or written to the table.
     */
    @TableField(exist = false)
    private Node[] nodes;

}
