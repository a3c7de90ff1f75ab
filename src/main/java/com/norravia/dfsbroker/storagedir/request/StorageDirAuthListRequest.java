/*
 * Builds the POST request that asks for a subvolume's authorized list as JSON. It needs both the
 * volume and the subvolume names, and authId is ignored.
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
 * 子卷授权列表请求类
 */
public class StorageDirAuthListRequest extends RemoteRequest {

    public StorageDirAuthListRequest(StorageDirDTO storageDirDTO) {
        if (ObjectUtils.isEmpty(storageDirDTO.getVolName()) || ObjectUtils.isEmpty(storageDirDTO.getSubName())) {
            throw new IllegalArgumentException("volName or subName must not be empty");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs subvolume authorized_list");
        requestParam.put("vol_name", storageDirDTO.getVolName());
        requestParam.put("sub_name", storageDirDTO.getSubName());
        // "format" set to "json" asks for JSON output. For volName "v1" and subName "s1", the body
        // is a JSON object with prefix, vol_name "v1", sub_name "s1" and format "json", with keys
        // in HashMap iteration order.
        requestParam.put("format", "json");

        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
