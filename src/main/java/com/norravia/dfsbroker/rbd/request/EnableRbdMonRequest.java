/*
 * Builds a config set command for the mgr that stores one pool name under the prometheus module's
 * rbd_stats_pools key.
 */
package com.norravia.dfsbroker.rbd.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * Sets the mgr config key that GetEnabledRbdMonPoolRequest reads, so the prometheus module exports
 * the RBD stats of the given pool.
 */
public class EnableRbdMonRequest extends RemoteRequest {

    public EnableRbdMonRequest(String poolName) {
        // Null or empty fails; unlike the pool checks elsewhere, the name's characters are not
        // checked.
        if (ObjectUtils.isEmpty(poolName)) {
            throw new IllegalArgumentException("poolName must not be blank");
        }

        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "config set");
        requestParam.put("who", "mgr");
        requestParam.put("name", "mgr/prometheus/rbd_stats_pools");
        // config set replaces the stored value, so after this call only poolName is in the key.
        requestParam.put("value", poolName);

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
