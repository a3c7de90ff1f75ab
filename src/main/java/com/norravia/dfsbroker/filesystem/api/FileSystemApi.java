/*
 * Sends file system commands to a remote endpoint. Each method lets CommandDirector fill the
 * caller's RemoteRequest for one command, ignoring any return value, so the same object is what
 * gets sent. The request then goes to the injected CommonApi along with MAX_RETRIES and the type
 * to map the reply onto. The listing and status queries go through remoteCallRequest and return
 * typed data, while create, remove and fail go through remoteCall and return a RemoteResponse.
 */
package com.norravia.dfsbroker.filesystem.api;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;
import com.norravia.dfsbroker.filesystem.model.remote.FsLsResponse;
import com.norravia.dfsbroker.filesystem.model.remote.FsStatusResponse;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileSystemApi {
    private static final Logger log = LoggerFactory.getLogger(FileSystemApi.class);

    /**
     * 重试次数
     */
    public static final int MAX_RETRIES = 15;
    
    @Autowired
    private CommonApi commonApi;

    public List<FsLsResponse> getFsLs(RemoteRequest remoteRequest) throws Throwable {
        CommandDirector.constructFsLsRequest(remoteRequest);

        // The reply is read as an array, one FsLsResponse per element; if the call yields null,
        // Arrays.stream below throws NullPointerException.
        FsLsResponse[] fsLsResponses = commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, FsLsResponse[].class);

        // 数组转list
        return Arrays.stream(fsLsResponses).collect(Collectors.toList());
    }


    public FsStatusResponse getFsStatus(RemoteRequest remoteRequest) throws Throwable {
        CommandDirector.constructFsStatusRequest(remoteRequest);

        return commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, FsStatusResponse.class);
    }

    public RemoteResponse createFs(RemoteRequest remoteRequest, FileSystemDTO fileSystem) throws Throwable {
        CommandDirector.constructCreateFsRequest(remoteRequest, fileSystem);

        // Unlike the two queries above, the commands that change state use remoteCall and get back
        // a generic RemoteResponse rather than a command-specific type.
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteResponse removeFs(RemoteRequest remoteRequest, FileSystemDTO fileSystem) throws Throwable {
        CommandDirector.constructRemoveFsRequest(remoteRequest, fileSystem);

        return commonApi.remoteCall(remoteRequest, MAX_RETRIES,RemoteResponse.class);
    }


    public RemoteResponse failFs(RemoteRequest remoteRequest, FileSystemDTO fileSystem) throws Throwable {
        CommandDirector.constructFailFsRequest(remoteRequest, fileSystem);

        return commonApi.remoteCall(remoteRequest, MAX_RETRIES,RemoteResponse.class);
    }
}
