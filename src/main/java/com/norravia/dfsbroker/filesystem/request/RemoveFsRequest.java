/*
 * Builds the fs rm command after the same name checks as FailFsRequest; the command succeeds only
 * on a filesystem that has been failed.
 */
package com.norravia.dfsbroker.filesystem.request;

import cn.hutool.core.lang.Validator;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * Removes a filesystem; Ceph refuses it until the filesystem has been failed.
 */
public class RemoveFsRequest extends RemoteRequest {

    public RemoveFsRequest(FileSystemDTO fileSystem) {
        // Runs before the map is built, so a bad name throws IllegalArgumentException and no field
        // of this request is set.
        if (ObjectUtils.isEmpty(fileSystem.getFsName())) {
            throw new IllegalArgumentException("fsName must not be empty");
        } else if (!Validator.isGeneral(fileSystem.getFsName())) {
            throw new IllegalArgumentException("fsName contains illegal characters");
        }

        // Same layout as FailFsRequest's map plus the confirmation flag, which fastjson writes as
        // a JSON boolean true, not a string.
        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs rm");
        requestParam.put("fs_name", fileSystem.getFsName());
        // The confirmation flag that Ceph asks for before it removes a filesystem.
        requestParam.put("yes_i_really_mean_it", true);

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
