/*
 * Holds one pool entry from the remote service's JSON reply; fastjson2 fills each field from the
 * snake_case key named in its annotation, and Lombok generates the accessors.
 */
package com.norravia.dfsbroker.storagepool.model.remote;

import com.alibaba.fastjson2.annotation.JSONField;

import lombok.Data;

/**
 * remote storage pool info
 */
@Data
public class ResponseStoragePool {
    @JSONField(name = "pool")
    private int poolId;
    @JSONField(name = "pool_name")
    private String poolName;
    @JSONField(name = "pg_num")
    private int pgNum;
    @JSONField(name = "pgp_num")
    private int pgpNum;
    @JSONField(name = "size")
    private int crushOsdNum;
    @JSONField(name = "type")
    private int type;
}
