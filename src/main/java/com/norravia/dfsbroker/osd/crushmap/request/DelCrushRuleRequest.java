/*
 * Builds a POST request that runs osd crush rule rm for one named rule, after rejecting a null or
 * empty name with IllegalArgumentException.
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
 * 删除crush规则
 */
public class DelCrushRuleRequest extends RemoteRequest {

    /**
     * Format template with one %s for the rule name: String.format(DOES_NOT_EXISTS, "ssd") gives
     * "rule ssd does not exist", text that a caller can match in a reply.
     */
    public static final String DOES_NOT_EXISTS = "rule %s does not exist";

    public DelCrushRuleRequest(String ruleName) {
        if (ObjectUtils.isEmpty(ruleName)) {
            throw new IllegalArgumentException("ruleName must not be blank");
        }

        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "osd crush rule rm");
        requestParam.put("name", ruleName);

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
