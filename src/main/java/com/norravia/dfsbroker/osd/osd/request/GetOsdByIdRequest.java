/*
 * Builds a POST request that looks up one OSD by its numeric id.
 */
package com.norravia.dfsbroker.osd.osd.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class GetOsdByIdRequest extends RemoteRequest {

    public GetOsdByIdRequest(int osdId) {
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "osd find");
        // The id is stored as an int, so the JSON body carries it as a number, not a string. No
        // range check is made, so any int value, even a negative one, is sent.
        requestParam.put("id", osdId);
        // config url
        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
