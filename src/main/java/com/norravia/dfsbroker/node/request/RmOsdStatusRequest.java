/*
 * Builds a POST request that runs the orch osd rm status command with JSON output on the generic
 * command URL prefix. EMPTY_RESULT holds the plain reply text that callers can compare against
 * when no removal or replacement is reported.
 */
package com.norravia.dfsbroker.node.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * 获取osd删除状态请求
 */
public class RmOsdStatusRequest extends RemoteRequest {

    /**
     * 请求删除状态会处于empty状态
     */
    public static final String EMPTY_RESULT = "No OSD remove/replace operations reported\n";

    public RmOsdStatusRequest() {
        // 请求体
        Map<String, Object> requestParam = new HashMap<>(4);
        // The body has the same two keys as the osd df request: the command in prefix and json in
        // format.
        requestParam.put("prefix", "orch osd rm status");
        requestParam.put("format", "json");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
