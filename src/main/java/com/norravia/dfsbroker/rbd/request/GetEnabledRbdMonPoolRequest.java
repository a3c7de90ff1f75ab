/*
 * Builds a fixed remote request asking the cluster config store for the manager's Prometheus
 * rbd_stats_pools setting, sent as a JSON POST body under the common request URL prefix.
 */
package com.norravia.dfsbroker.rbd.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class GetEnabledRbdMonPoolRequest extends RemoteRequest {

    public GetEnabledRbdMonPoolRequest() {

        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "config get");
        requestParam.put("who", "mgr");
        requestParam.put("key", "mgr/prometheus/rbd_stats_pools");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        // The map is serialized to a string here, so the body is fixed once the constructor
        // returns.
        this.setRequestBody(JSON.toJSONString(requestParam));
    }

}
