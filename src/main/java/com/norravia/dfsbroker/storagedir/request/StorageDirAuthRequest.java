/*
 * Builds the POST request that authorizes an auth ID on a subvolume. The constructor needs the
 * volume, subvolume and auth ID, checks the auth ID's characters, and sends these three with the
 * authorize command. No format entry is put in the body, so the map holds exactly four keys.
 */
package com.norravia.dfsbroker.storagedir.request;

import cn.hutool.core.lang.Validator;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;
import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * 子卷授权请求类
 */
public class StorageDirAuthRequest extends RemoteRequest {

    public StorageDirAuthRequest(StorageDirDTO storageDirDTO) {
        if (ObjectUtils.isEmpty(storageDirDTO.getVolName()) || ObjectUtils.isEmpty(storageDirDTO.getSubName()) || ObjectUtils.isEmpty(storageDirDTO.getAuthId())) {
            throw new IllegalArgumentException("volName or subName or authId must not be empty");
        }
        // Only the auth ID goes through Hutool's letters, digits and underscore check, while the
        // names are only checked for emptiness. An ID like "app_user1" passes and "app-user" is
        // rejected.
        if (!Validator.isGeneral(storageDirDTO.getAuthId())) {
            throw new IllegalArgumentException("authId contains illegal characters");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs subvolume authorize");
        requestParam.put("vol_name", storageDirDTO.getVolName());
        requestParam.put("sub_name", storageDirDTO.getSubName());
        requestParam.put("auth_id", storageDirDTO.getAuthId());

        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
