/*
 * Builds a POST request that creates a replicated crush rule, rejecting a null or empty rule name
 * before any request state is set.
 */
package com.norravia.dfsbroker.osd.crushmap.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * 创建新的crush规则
 */
public class CreateRuleRequest extends RemoteRequest {

    public CreateRuleRequest(String ruleName) {
        // ObjectUtils.isEmpty treats both null and an empty string as empty, so either one throws;
        // a string of spaces is not empty and passes through.
        if (ObjectUtils.isEmpty(ruleName)) {
            throw new IllegalArgumentException("ruleName must not be blank");
        }

        Map<String, Object> requestParam = new HashMap<>(8);
        requestParam.put("prefix", "osd crush rule create-replicated");
        requestParam.put("name", ruleName);
        // The rule name doubles as the root bucket name, so ruleName "ssd" yields a body with name
        // ssd and root ssd.
        requestParam.put("root", ruleName);
        // create-replicated requires the failure-domain type; replicas are spread across hosts.
        requestParam.put("type", "host");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
