/*
 * Builds a GET request for one pool by appending its numeric id as a path segment to the pool URL;
 * id 3 gives the prefix plus "/3".
 */
package com.norravia.dfsbroker.storagepool.request;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import org.springframework.http.HttpMethod;

/**
 * get storage pool by pid
 */
public class GetStoragePoolByPoolIdRequest extends RemoteRequest {
    public GetStoragePoolByPoolIdRequest(int id) {
        this.setUrlPrefix(RequestUrlEnum.POOL_URL.getUrlPrefix() + "/" + id);
        this.setHttpMethod(HttpMethod.GET);
    }
}
