/*
 * Builds a GET request on the bare pool URL with no body and no id segment, unlike the single-pool
 * request, which appends one.
 */
package com.norravia.dfsbroker.storagepool.request;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import org.springframework.http.HttpMethod;

/**
 * list storage pools request
 */
public class StoragePoolLsRequest extends RemoteRequest {
    public StoragePoolLsRequest() {
        this.setUrlPrefix(RequestUrlEnum.POOL_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.GET);
    }
}
