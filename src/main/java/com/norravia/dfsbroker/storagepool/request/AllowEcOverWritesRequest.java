/*
 * Builds an osd pool set command that turns on allow_ec_overwrites for one pool, for use after an
 * erasure pool is created.
 */
package com.norravia.dfsbroker.storagepool.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * allow overwrites on an erasure coded pool, so RBD and CephFS can store data in it
 */
public class AllowEcOverWritesRequest extends RemoteRequest {
    public AllowEcOverWritesRequest(String poolName) {
        // Refuses null or empty; a name made of spaces passes, and its characters are not checked
        // here.
        if (ObjectUtils.isEmpty(poolName)) {
            throw new IllegalArgumentException("poolName must not be blank");
        }

        Map<String, Object> requestParam = new HashMap<>(8);
        requestParam.put("prefix", "osd pool set");
        requestParam.put("pool", poolName);
        requestParam.put("var", "allow_ec_overwrites");
        // Sent as the JSON string "true", not as a boolean.
        requestParam.put("val", "true");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
