/*
 * Builds a POST request that fetches one erasure-code profile by name. Its JSON body carries the
 * command prefix, the name and a format key, sent to the shared request URL.
 */
package com.norravia.dfsbroker.osd.ecprofile.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.util.ObjectUtil;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class GetEcProfileRequest extends RemoteRequest {

    public GetEcProfileRequest(String ecProfileName) {
        // The request is refused when ObjectUtil.checkObjFieldContainNull reports true for the
        // given name, before the map is built.
        if (ObjectUtil.checkObjFieldContainNull(ecProfileName)) {
            throw new IllegalArgumentException("ecProfileName must not has blank filed");
        }
        Map<String, Object> requestParam = new HashMap<>(8);
        requestParam.put("prefix", "osd erasure-code-profile get");
        requestParam.put("name", ecProfileName);
        // The "json" format key asks for the profile in JSON rather than plain text.
        requestParam.put("format", "json");
        // config url
        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
