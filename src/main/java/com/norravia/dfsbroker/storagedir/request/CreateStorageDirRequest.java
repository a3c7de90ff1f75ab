/*
 * Builds the POST request that creates a storage directory (subvolume) in a volume. The
 * constructor validates the DTO, then serializes a parameter map as the request body; the map
 * names the create command, the volume, the subvolume and the JSON output format.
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
 * 建立存储目录（子卷）请求类
 */
public class CreateStorageDirRequest extends RemoteRequest {

    public CreateStorageDirRequest(StorageDirDTO storageDirDTO) {
        // ObjectUtils.isEmpty treats null and "" as empty but lets a blank string such as " "
        // through; a null DTO throws NullPointerException here.
        if (ObjectUtils.isEmpty(storageDirDTO.getVolName()) || ObjectUtils.isEmpty(storageDirDTO.getSubName())) {
            throw new IllegalArgumentException("volName or subName must not be empty");
        }
        // Hutool's general check accepts only letters, digits and underscore, so "dir_01" passes
        // while "dir-01" or "dir/01" is rejected before any body is built.
        if (!Validator.isGeneral(storageDirDTO.getSubName())) {
            throw new IllegalArgumentException("subName contains illegal characters");
        }
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs subvolume create");
        requestParam.put("vol_name", storageDirDTO.getVolName());
        requestParam.put("sub_name", storageDirDTO.getSubName());
        requestParam.put("format", "json");

        setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        setHttpMethod(HttpMethod.POST);
        setRequestBody(JSON.toJSONString(requestParam));
    }
}
