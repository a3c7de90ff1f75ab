/*
 * Builds the POST request that removes a storage directory (subvolume) from a volume, using the
 * same map-to-JSON body as creation but with the rm command.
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
 * 移除存储目录（子卷）请求类
 */
public class RemoveStorageDirRequest extends RemoteRequest {

    public RemoveStorageDirRequest(StorageDirDTO storageDirDTO) {
        // Unlike creation, subName gets no character check here, so any non-empty name is passed
        // through as sub_name.
        if (ObjectUtils.isEmpty(storageDirDTO.getVolName()) || ObjectUtils.isEmpty(storageDirDTO.getSubName())) {
            throw new IllegalArgumentException("volName or subName must not be empty");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs subvolume rm");
        requestParam.put("vol_name", storageDirDTO.getVolName());
        requestParam.put("sub_name", storageDirDTO.getSubName());
        requestParam.put("format", "json");

        // The URL prefix comes from the shared enum, so every request in this package targets the
        // same prefix and differs only in its body.
        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
