/*
 * Builds a GET request with the SERVER_URL prefix, for querying server information through the
 * remote-call layer.
 */
package com.norravia.dfsbroker.cluster.request;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import org.springframework.http.HttpMethod;

/**
 * 查询服务器信息的请求
 */
public class ServerRequest extends RemoteRequest {

    public ServerRequest() {
        super.setUrlPrefix(RequestUrlEnum.SERVER_URL.getUrlPrefix());
        super.setHttpMethod(HttpMethod.GET);
    }
}
