/*
 * Builds a POST request that runs osd crush dump with JSON output on the generic command URL
 * prefix, returning the whole crush map for the caller to parse.
 */
package com.norravia.dfsbroker.osd.crushmap.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * 获取osd的crush_rule
 */
public class GetBucketRequest extends RemoteRequest {

    public GetBucketRequest() {
        // 请求体
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "osd crush dump");
        requestParam.put("format", "json");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
