/*
 * Builds a GET request with no body to the OSD URL prefix, unlike the POST requests sent to the
 * shared request URL.
 */
package com.norravia.dfsbroker.osd.osd.request;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import org.springframework.http.HttpMethod;

public class ListOsdStatusRequest extends RemoteRequest {

    public ListOsdStatusRequest() {
        setUrlPrefix(RequestUrlEnum.OSD_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.GET);
    }
}
