/*
 * Builds a POST request to the general request URL whose body is a JSON command object asking the
 * remote service for detailed df output formatted as JSON.
 */
package com.norravia.dfsbroker.storagepool.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * df request
 */
public class DfRequest extends RemoteRequest {
    public DfRequest() {
        // An initial capacity of 4 holds the three entries below without a resize.
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "df");
        requestParam.put("detail", "detail");
        requestParam.put("format", "json");
        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
