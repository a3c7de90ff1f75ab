/*
 * Sends storage-pool commands to a remote endpoint through CommonApi. Each method first has
 * CommandDirector build one specific command into the caller's RemoteRequest, then passes that
 * same object to CommonApi with MAX_RETRIES and the class the reply should be mapped to. The
 * builder's return value is never kept, so the RemoteRequest given in is the object that carries
 * the command. Every method declares Throwable, so failures from building or calling reach the
 * caller unchanged.
 */
package com.norravia.dfsbroker.storagepool.api;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolCreateDTO;
import com.norravia.dfsbroker.storagepool.model.remote.DfResponse;
import com.norravia.dfsbroker.storagepool.model.remote.ResponseStoragePool;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoragePoolApi {

    private static final Logger log = LoggerFactory.getLogger(StoragePoolApi.class);
    /**
     * The same retry count is passed to every remote call in this class, and because it is public,
     * other classes can read it.
     */
    public static final int MAX_RETRIES = 15;

    @Autowired
    private CommonApi commonApi;

    public ResponseStoragePool getStoragePoolByPoolId(RemoteRequest remoteRequest, int poolId) throws Throwable {
        CommandDirector.constructGetStoragePoolByPoolIdRequest(remoteRequest, poolId);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, ResponseStoragePool.class);
    }

    public List<ResponseStoragePool> getStoragePoolList(RemoteRequest remoteRequest) throws Throwable {
        CommandDirector.constructStoragePoolLsRequest(remoteRequest);
        // The reply is mapped to an array type because the list command returns several pools.
        // Arrays.stream in the next step throws NullPointerException if this array is null.
        ResponseStoragePool[] responseStoragePool = commonApi.remoteCall(remoteRequest, MAX_RETRIES, ResponseStoragePool[].class);
        return Arrays.stream(responseStoragePool).collect(Collectors.toList());
    }

    public DfResponse getDf(RemoteRequest remoteRequest) throws Throwable {
        CommandDirector.constructGetDfRequest(remoteRequest);
        // Unlike the other methods here, this one goes through remoteCallRequest rather than
        // remoteCall. Its reply is a DfResponse, whose pool entries StoragePool.setCapacity reads.
        return commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, DfResponse.class);
    }

    public RemoteResponse createPool(RemoteRequest remoteRequest, StoragePoolCreateDTO pool) throws Throwable {
        CommandDirector.constructCreatePoolRequest(remoteRequest, pool);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    /**
     * A generic get command is built from the given requestId, so the reply is the plain
     * RemoteResponse stored under that id.
     */
    public RemoteResponse getCreatePoolResult(RemoteRequest remoteRequest, String requestId) throws Throwable {
        CommandDirector.constructGetRequest(remoteRequest, requestId);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteResponse deletePool(RemoteRequest remoteRequest, String poolName) throws Throwable {
        CommandDirector.constructDeletePoolRequest(remoteRequest, poolName);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    /**
     * Only the pool name goes into the command, so the caller must pass the name and not the
     * numeric pool id.
     */
    public RemoteResponse allowEcOverWrites(RemoteRequest remoteRequest, String poolName) throws Throwable {
        CommandDirector.constructAllowEcOverWritesRequest(remoteRequest, poolName);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }
}
