/*
 * Turns a StoragePoolCreateDTO into an osd pool create command, choosing replicated or erasure
 * from the type code. The checks run first, so a refused DTO throws IllegalArgumentException
 * before any field of the request is set.
 */
package com.norravia.dfsbroker.storagepool.request;

import cn.hutool.core.lang.Validator;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolCreateDTO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * create storage pool request
 */
public class CreatePoolRequest extends RemoteRequest {

    /**
     * Ceph's pool type codes, as GET /pool reports them in "type".
     */
    public static final int REPLICATED_POOL_TYPE = 1;

    public static final int ERASURE_POOL_TYPE = 3;

    /**
     * A replicated pool uses the crush rule, and an erasure pool the erasure-code profile, named as
     * the pool.
     */
    public CreatePoolRequest(StoragePoolCreateDTO pool) {
        // For numbers only null counts as empty, so a pgNum of 0 passes here and is left to Ceph.
        if (ObjectUtils.isEmpty(pool.getPoolName()) || ObjectUtils.isEmpty(pool.getPoolType()) || ObjectUtils.isEmpty(pool.getPgNum()) || ObjectUtils.isEmpty(pool.getPgpNum())) {
            throw new IllegalArgumentException("poolName or poolType or pgNum or pgpNum must not be empty");
        } else if (!Validator.isGeneral(pool.getPoolName())) {
            throw new IllegalArgumentException("poolName contains illegal characters");
        }

        Map<String, Object> requestParam = new HashMap<>(8);
        requestParam.put("prefix", "osd pool create");
        requestParam.put("pool", pool.getPoolName());
        requestParam.put("pg_num", pool.getPgNum());
        requestParam.put("pgp_num", pool.getPgpNum());
        // Example: name rbd_data, type 3 and pgNum and pgpNum 32 give pool_type erasure and
        // erasure_code_profile rbd_data beside pool, pg_num and pgp_num; type 2 reaches the else
        // and throws.
        if (pool.getPoolType() == REPLICATED_POOL_TYPE) {
            requestParam.put("pool_type", "replicated");
            requestParam.put("rule", pool.getPoolName());
        } else if (pool.getPoolType() == ERASURE_POOL_TYPE) {
            requestParam.put("pool_type", "erasure");
            // An erasure pool made here still rejects overwrites until AllowEcOverWritesRequest
            // runs on it.
            requestParam.put("erasure_code_profile", pool.getPoolName());
        } else {
            throw new IllegalArgumentException("poolType must be 1 (replicated) or 3 (erasure)");
        }

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
