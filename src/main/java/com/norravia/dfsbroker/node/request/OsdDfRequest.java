/*
 * Builds a POST request whose JSON body asks the cluster for the osd df command output in JSON
 * form, sent to the generic command URL prefix.
 */
package com.norravia.dfsbroker.node.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * 获取osd树
 * 通过osd df的形式
 */
public class OsdDfRequest extends RemoteRequest {

    public OsdDfRequest() {
        // 请求体
        Map<String, Object> requestParam = new HashMap<>(4);
        // The prefix key holds the command text, and format json asks for a JSON reply rather than
        // plain text.
        requestParam.put("prefix", "osd df");
        requestParam.put("format", "json");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
