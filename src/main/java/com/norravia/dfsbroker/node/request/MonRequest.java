/*
 * Builds a GET request aimed at the monitor-node URL prefix; it sets no body, so only the prefix
 * and method define it.
 */
package com.norravia.dfsbroker.node.request;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import org.springframework.http.HttpMethod;

/**
 * 获取monitor节点请求
 */
public class MonRequest extends RemoteRequest {
    public MonRequest() {
        this.setUrlPrefix(RequestUrlEnum.MON_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.GET);
    }
}
