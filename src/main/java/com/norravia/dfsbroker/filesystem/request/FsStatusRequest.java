/*
 * Has the same shape as the listing request but with the status prefix: a fixed two-entry JSON
 * body asking for JSON output, sent by POST to the REQUEST_URL prefix, so every instance carries
 * an identical body.
 */
package com.norravia.dfsbroker.filesystem.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class FsStatusRequest extends RemoteRequest {
    public FsStatusRequest() {
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs status");
        requestParam.put("format", "json");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
