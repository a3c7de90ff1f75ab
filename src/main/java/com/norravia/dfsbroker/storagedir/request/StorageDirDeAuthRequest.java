/*
 * Builds the POST request that revokes an auth ID's access to a subvolume, requiring the volume,
 * subvolume and auth ID and sending them with the deauthorize command. Like authorization, it puts
 * no format entry in the body.
 */
package com.norravia.dfsbroker.storagedir.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;
import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * 取消存储目录（子卷）授权请求类
 */
public class StorageDirDeAuthRequest extends RemoteRequest {

    /**
     * Format template with one %s placeholder for the auth ID: String.format(AUTH_ALREADY_DELETE,
     * "user_1") gives "auth ID: user_1 doesn't exist".
     */
    public static final String AUTH_ALREADY_DELETE = "auth ID: %s doesn't exist";

    public StorageDirDeAuthRequest(StorageDirDTO storageDirDTO) {
        // No character check is applied to authId here, so any non-empty ID is sent as given.
        if (ObjectUtils.isEmpty(storageDirDTO.getVolName()) || ObjectUtils.isEmpty(storageDirDTO.getSubName()) || ObjectUtils.isEmpty(storageDirDTO.getAuthId())) {
            throw new IllegalArgumentException("volName or subName or authId must not be empty");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs subvolume deauthorize");
        requestParam.put("vol_name", storageDirDTO.getVolName());
        requestParam.put("sub_name", storageDirDTO.getSubName());
        requestParam.put("auth_id", storageDirDTO.getAuthId());

        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
