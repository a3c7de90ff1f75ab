/*
 * Builds a POST request that asks the remote side to create an erasure-code profile from an
 * EcProfileDto. The constructor checks the DTO, puts the command prefix, name and profile settings
 * into a map, and serializes that map to JSON as the request body.
 */
package com.norravia.dfsbroker.osd.ecprofile.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.constant.EcProfilePluginTypeEnum;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.util.ObjectUtil;
import com.norravia.dfsbroker.common.RequestUrlEnum;
import com.norravia.dfsbroker.osd.ecprofile.model.dto.EcProfileDto;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * @Description: 创建EcProfile请求
 */
public class CreateEcProfileRequest extends RemoteRequest {

    public CreateEcProfileRequest(EcProfileDto ecProfile) {
        // The check runs before anything is built, so a rejected DTO leaves no URL, method or body
        // set.
        if (ObjectUtil.checkObjFieldContainNull(ecProfile)) {
            throw new IllegalArgumentException("ecProfile must not has blank filed");
        }
        // The map holds three entries: prefix, name and profile.
        Map<String, Object> requestParam = new HashMap<>(8);
        requestParam.put("prefix", "osd erasure-code-profile set");
        // The profile array uses four key=value strings. For name "ec42", 4 data chunks and 2 code
        // chunks it is ["k=4","m=2","plugin=<mapped type>","crush-root=ec42"].
        requestParam.put("name", ecProfile.getName());
        // crush-root 使用与配置同名的根
        requestParam.put("profile", new String[]{"k=" + ecProfile.getDataChunks(), "m=" + ecProfile.getCodeChunks(),
                "plugin=" + EcProfilePluginTypeEnum.getPluginType(ecProfile.getPlugin()), "crush-root=" + ecProfile.getName()});
        // config url
        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        // The body must be serialized last, after all entries are in the map.
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
