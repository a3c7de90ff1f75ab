/*
 * Builds the POST request that lists the storage directories (subvolumes) of one volume as JSON;
 * only the volume name is required.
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
 * 存储目录列表请求类
 */
public class StorageDirLsRequest extends RemoteRequest {

    public StorageDirLsRequest(StorageDirDTO storageDirDTO) {
        // Only volName is checked, so the one-argument constructor StorageDirDTO(volName) is
        // enough; subName and authId are neither checked nor sent.
        if (ObjectUtils.isEmpty(storageDirDTO.getVolName())) {
            throw new IllegalArgumentException("volName should not be blank,please check and try again");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs subvolume ls");
        requestParam.put("vol_name", storageDirDTO.getVolName());
        // The map holds three keys and no sub_name, since the listing covers the whole volume.
        requestParam.put("format", "json");

        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
