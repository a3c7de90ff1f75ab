/*
 * Builds a POST request whose JSON body names an erasure-code profile to remove. The constructor
 * takes only the profile name.
 */
package com.norravia.dfsbroker.osd.ecprofile.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * @Description: 删除ec配置请求
 */
public class DeleteEcProfileRequest extends RemoteRequest {

    /**
     * This is a String.format template. Its one %s takes the profile name, producing the message
     * text for a profile that is not there.
     */
    public static final String DOES_NOT_EXIST = "erasure-code-profile %s does not exist";

    public DeleteEcProfileRequest(String ecProfileName) {
        // Spring's ObjectUtils.isEmpty is true for null and for a zero-length string. A name made
        // only of spaces still passes.
        if (ObjectUtils.isEmpty(ecProfileName)) {
            throw new IllegalArgumentException("ecProfile must not blank");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "osd erasure-code-profile rm");
        requestParam.put("name", ecProfileName);
        // config url
        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        // The body holds just the prefix and name keys.
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
