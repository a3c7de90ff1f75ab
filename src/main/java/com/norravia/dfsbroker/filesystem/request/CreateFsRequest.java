/*
 * Builds the POST request that creates a file system. The constructor first validates the name,
 * metadata and data values, then writes them with the command prefix into a JSON body.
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

public class CreateFsRequest extends RemoteRequest {
    public static final String CREATE_FS_SUCCESS = "new fs with";

    public CreateFsRequest(FileSystemDTO fileSystem) {
        // ObjectUtils.isEmpty treats null and the empty string as empty, so all three values must
        // be present; isGeneral then allows only letters, digits and underscores, keeping other
        // characters out of the command.
        if (ObjectUtils.isEmpty(fileSystem.getFsName()) || ObjectUtils.isEmpty(fileSystem.getMetadata()) || ObjectUtils.isEmpty(fileSystem.getData())) {
            throw new IllegalArgumentException("fsName or metadata or data must not be empty");
        } else if (!Validator.isGeneral(fileSystem.getFsName()) || !Validator.isGeneral(fileSystem.getMetadata()) || !Validator.isGeneral(fileSystem.getData())) {
            throw new IllegalArgumentException("fsName or metadata or data contains illegal characters");
        }

        Map<String, Object> requestParam = new HashMap<>(4);
        requestParam.put("prefix", "fs new");
        requestParam.put("fs_name", fileSystem.getFsName());
        requestParam.put("metadata", fileSystem.getMetadata());
        requestParam.put("data", fileSystem.getData());
        requestParam.put("force", true);

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        // fastjson2 serializes the map, e.g. {"prefix":"fs new","fs_name":"fs1",...,"force":true},
        // with key order following HashMap iteration.
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
