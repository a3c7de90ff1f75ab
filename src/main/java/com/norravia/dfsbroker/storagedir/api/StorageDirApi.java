/*
 * Wraps storage-directory commands sent to the cluster. Each method first lets CommandDirector
 * fill the caller's RemoteRequest for one operation, then sends it through CommonApi, passing
 * MAX_RETRIES. Query methods use remoteCallRequest and map the reply into typed responses, while
 * create, remove, authorize and deauthorize use remoteCall and return the raw RemoteResponse. The
 * caller supplies the request object, and each method fills it before sending.
 */
package com.norravia.dfsbroker.storagedir.api;

import com.alibaba.fastjson2.JSONArray;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;
import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeAuthListResponse;
import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeInfoResponse;
import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeLsResponse;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StorageDirApi {

    private static final Logger log = LoggerFactory.getLogger(StorageDirApi.class);

    /**
     * Passed to every CommonApi call in this class, so changing it affects all seven operations at
     * once.
     */
    public static final int MAX_RETRIES = 15;

    @Autowired
    private CommonApi commonApi;

    public List<SubvolumeLsResponse> getStorageDirList(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) throws Throwable {
        // The request must be filled before the send below, because the remote call uses whatever
        // command the director wrote into it.
        CommandDirector.constructStorageDirLsRequest(remoteRequest, storageDirDTO);
        SubvolumeLsResponse[] subvolumeLsResponses = commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, SubvolumeLsResponse[].class);
        // Turns the reply array into a List; Arrays.stream throws NullPointerException if the
        // reply array is null.
        return Arrays.stream(subvolumeLsResponses).collect(Collectors.toList());
    }

    public SubvolumeInfoResponse getStorageDirInfo(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) throws Throwable {
        CommandDirector.constructStorageDirInfoRequest(remoteRequest, storageDirDTO);
        return commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, SubvolumeInfoResponse.class);
    }

    public List<SubvolumeAuthListResponse> getStorageDirAuthList(RemoteRequest remoteRequest,
                                                                 StorageDirDTO storageDirDTO) throws Throwable {
        CommandDirector.constructStorageDirAuthListRequest(remoteRequest, storageDirDTO);
        // The auth list is read as a raw JSONArray and handed to SubvolumeAuthListResponse for
        // conversion, rather than being bound to a response class directly.
        JSONArray authListResponse = commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, JSONArray.class);
        return SubvolumeAuthListResponse.parseResponseToObject(authListResponse);
    }

    public RemoteResponse storageDirAuthorize(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) throws Throwable {
        CommandDirector.constructStorageDirAuthorizeRequest(remoteRequest, storageDirDTO);
        // Like the other mutating calls, this returns the whole RemoteResponse, so any check of
        // success is left to the caller.
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteResponse createStorageDir(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) throws Throwable {
        CommandDirector.constructCreateStorageDirRequest(remoteRequest, storageDirDTO);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteResponse storageDirDeAuthorize(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) throws Throwable {
        CommandDirector.constructStorageDirDeAuthorizeRequest(remoteRequest, storageDirDTO);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteResponse removeStorageDir(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) throws Throwable {
        CommandDirector.constructRemoveStorageDirRequest(remoteRequest, storageDirDTO);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }
}
