/*
 * Builds a POST request with the REQUEST_URL prefix and a JSON body that asks for the status
 * command with JSON output, giving a ready-made cluster status check.
 */
package com.norravia.dfsbroker.cluster.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * 集群状态检查请求
 */
public class StatusRequest extends RemoteRequest {

    public StatusRequest() {

        // The map holds two entries, so a capacity of 4 fits them without resizing under the
        // default load factor.
        Map<String,Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "status");
        requestParam.put("format","json");

        super.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        super.setHttpMethod(HttpMethod.POST);
        super.setRequestBody(JSON.toJSONString(requestParam));
    }
}
