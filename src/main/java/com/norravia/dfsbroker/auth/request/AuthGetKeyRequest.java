/*
 * Remote request whose constructor checks the AuthDTO entity, then sets a POST to the shared URL
 * prefix with a JSON body holding prefix, entity and format.
 */
package com.norravia.dfsbroker.auth.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.auth.model.AuthDTO;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

public class AuthGetKeyRequest extends RemoteRequest {

    public AuthGetKeyRequest(AuthDTO authDTO) {
        // 检验数据格式是否正确
        if (ObjectUtils.isEmpty(authDTO.getEntity())) {
            // Spring's ObjectUtils.isEmpty treats null and "" as empty, so both are rejected here,
            // while a whitespace-only entity such as " " passes; a null authDTO fails earlier with
            // a NullPointerException.
            throw new IllegalArgumentException("entity should not be blank,please check and try again");
        }
        // An initial capacity of 4 with the default 0.75 load factor gives a threshold of 3, so
        // the three entries below fit without a resize.
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "auth get-key");
        requestParam.put("entity", authDTO.getEntity());
        requestParam.put("format", "json");
        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        // HashMap order is not fixed, so the key order in this JSON string is not guaranteed.
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
