/*
 * Builds a POST request that takes no inputs. The constructor serializes a two-entry map, the
 * listing prefix and format json, into the body and takes the URL prefix from
 * RequestUrlEnum.REQUEST_URL.
 */
package com.norravia.dfsbroker.filesystem.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class FsLsRequest extends RemoteRequest {
    public FsLsRequest() {
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs ls");
        requestParam.put("format", "json");

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
