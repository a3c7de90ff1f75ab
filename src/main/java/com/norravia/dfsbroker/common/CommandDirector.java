/*
 * Gives callers one static method per cluster command, each turning a shared RemoteRequest into
 * that command. A method constructs the command's request class, whose constructor checks the
 * arguments and builds the URL prefix, method and JSON body, and then copyCommand moves those
 * three fields onto the caller's object. The caller's address, port and key are never touched, so
 * one RemoteRequest can carry a command, be rebuilt by constructGetRequest to read its result, and
 * then carry the next command.
 */
package com.norravia.dfsbroker.common;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.auth.model.AuthDTO;
import com.norravia.dfsbroker.auth.request.AuthGetKeyRequest;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;
import com.norravia.dfsbroker.filesystem.request.CreateFsRequest;
import com.norravia.dfsbroker.filesystem.request.FailFsRequest;
import com.norravia.dfsbroker.filesystem.request.FsLsRequest;
import com.norravia.dfsbroker.filesystem.request.FsStatusRequest;
import com.norravia.dfsbroker.filesystem.request.RemoveFsRequest;
import com.norravia.dfsbroker.osd.ecprofile.model.dto.EcProfileDto;
import com.norravia.dfsbroker.osd.ecprofile.request.CreateEcProfileRequest;
import com.norravia.dfsbroker.osd.ecprofile.request.DeleteEcProfileRequest;
import com.norravia.dfsbroker.osd.ecprofile.request.GetEcProfileRequest;
import com.norravia.dfsbroker.rbd.request.EnableRbdMonRequest;
import com.norravia.dfsbroker.rbd.request.GetEnabledRbdMonPoolRequest;
import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;
import com.norravia.dfsbroker.storagedir.request.CreateStorageDirRequest;
import com.norravia.dfsbroker.storagedir.request.RemoveStorageDirRequest;
import com.norravia.dfsbroker.storagedir.request.StorageDirAuthListRequest;
import com.norravia.dfsbroker.storagedir.request.StorageDirAuthRequest;
import com.norravia.dfsbroker.storagedir.request.StorageDirDeAuthRequest;
import com.norravia.dfsbroker.storagedir.request.StorageDirInfoRequest;
import com.norravia.dfsbroker.storagedir.request.StorageDirLsRequest;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolCreateDTO;
import com.norravia.dfsbroker.storagepool.request.AllowEcOverWritesRequest;
import com.norravia.dfsbroker.storagepool.request.CreatePoolRequest;
import com.norravia.dfsbroker.storagepool.request.DeletePoolRequest;
import com.norravia.dfsbroker.storagepool.request.DfRequest;
import com.norravia.dfsbroker.storagepool.request.GetStoragePoolByPoolIdRequest;
import com.norravia.dfsbroker.storagepool.request.StoragePoolLsRequest;

import org.springframework.http.HttpMethod;

/**
 * Builds each command through its request class and copies the command fields (URL prefix, method
 * and body) onto the caller's RemoteRequest; the connection fields stay as the caller set them.
 */
public final class CommandDirector {

    /**
     * Private, so the class is only used through its static methods.
     */
    private CommandDirector() {
    }

    /**
     * All three fields are copied, nulls included, so nothing of the previous command survives;
     * the command object's own connection fields are ignored.
     */
    private static void copyCommand(RemoteRequest remoteRequest, RemoteRequest command) {
        remoteRequest.setUrlPrefix(command.getUrlPrefix());
        remoteRequest.setHttpMethod(command.getHttpMethod());
        remoteRequest.setRequestBody(command.getRequestBody());
    }

    /**
     * Turns the request into the GET of request/&lt;requestId&gt;, which reads a submitted command's
     * result.
     */
    public static void constructGetRequest(RemoteRequest remoteRequest, String requestId) {
        // Example: id 42 gives the REQUEST_URL prefix followed by /42.
        remoteRequest.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix() + "/" + requestId);
        remoteRequest.setHttpMethod(HttpMethod.GET);
        // Clears the JSON of the command that was just submitted, so the GET carries no body.
        remoteRequest.setRequestBody(null);
    }

    public static void constructAuthGetKeyRequest(RemoteRequest remoteRequest, AuthDTO authDTO) {
        // When a request class's constructor refuses an argument, the exception leaves before
        // copyCommand, so the caller's request keeps its old command.
        copyCommand(remoteRequest, new AuthGetKeyRequest(authDTO));
    }

    public static void constructFsLsRequest(RemoteRequest remoteRequest) {
        // FsLsRequest and FsStatusRequest take no argument, so these two only swap the command
        // fields.
        copyCommand(remoteRequest, new FsLsRequest());
    }

    public static void constructFsStatusRequest(RemoteRequest remoteRequest) {
        copyCommand(remoteRequest, new FsStatusRequest());
    }

    public static void constructCreateFsRequest(RemoteRequest remoteRequest, FileSystemDTO fileSystem) {
        copyCommand(remoteRequest, new CreateFsRequest(fileSystem));
    }

    public static void constructRemoveFsRequest(RemoteRequest remoteRequest, FileSystemDTO fileSystem) {
        // RemoveFsRequest's command is refused until the filesystem has been failed, so the
        // command from constructFailFsRequest goes to the cluster first.
        copyCommand(remoteRequest, new RemoveFsRequest(fileSystem));
    }

    public static void constructFailFsRequest(RemoteRequest remoteRequest, FileSystemDTO fileSystem) {
        // FailFsRequest refuses an empty fsName, or one with characters other than letters, digits
        // and underscores.
        copyCommand(remoteRequest, new FailFsRequest(fileSystem));
    }

    public static void constructCreateEcProfileRequest(RemoteRequest remoteRequest, EcProfileDto ecProfile) {
        // An erasure pool made by constructCreatePoolRequest names its profile after the pool, so
        // the profile built here must carry the pool's name.
        copyCommand(remoteRequest, new CreateEcProfileRequest(ecProfile));
    }

    public static void constructGetEcProfileRequest(RemoteRequest remoteRequest, String ecProfileName) {
        // The profile name goes to GetEcProfileRequest as given; any check on it happens there.
        copyCommand(remoteRequest, new GetEcProfileRequest(ecProfileName));
    }

    public static void constructDeleteEcProfileRequest(RemoteRequest remoteRequest, String ecProfileName) {
        copyCommand(remoteRequest, new DeleteEcProfileRequest(ecProfileName));
    }

    public static void constructGetEnabledRbdMonPoolRequest(RemoteRequest remoteRequest) {
        // Reads the key that constructEnableRbdMonRequest writes.
        copyCommand(remoteRequest, new GetEnabledRbdMonPoolRequest());
    }

    public static void constructEnableRbdMonRequest(RemoteRequest remoteRequest, String poolName) {
        // Overwrites the mgr key rbd_stats_pools with this one pool name.
        copyCommand(remoteRequest, new EnableRbdMonRequest(poolName));
    }

    public static void constructStorageDirLsRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        // All seven storage-dir methods pass the caller's StorageDirDTO unchanged to their request
        // class.
        copyCommand(remoteRequest, new StorageDirLsRequest(storageDirDTO));
    }

    public static void constructStorageDirInfoRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        copyCommand(remoteRequest, new StorageDirInfoRequest(storageDirDTO));
    }

    public static void constructStorageDirAuthListRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        copyCommand(remoteRequest, new StorageDirAuthListRequest(storageDirDTO));
    }

    public static void constructStorageDirAuthorizeRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        copyCommand(remoteRequest, new StorageDirAuthRequest(storageDirDTO));
    }

    public static void constructCreateStorageDirRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        copyCommand(remoteRequest, new CreateStorageDirRequest(storageDirDTO));
    }

    public static void constructStorageDirDeAuthorizeRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        copyCommand(remoteRequest, new StorageDirDeAuthRequest(storageDirDTO));
    }

    public static void constructRemoveStorageDirRequest(RemoteRequest remoteRequest, StorageDirDTO storageDirDTO) {
        copyCommand(remoteRequest, new RemoveStorageDirRequest(storageDirDTO));
    }

    public static void constructGetStoragePoolByPoolIdRequest(RemoteRequest remoteRequest, int poolId) {
        copyCommand(remoteRequest, new GetStoragePoolByPoolIdRequest(poolId));
    }

    public static void constructStoragePoolLsRequest(RemoteRequest remoteRequest) {
        copyCommand(remoteRequest, new StoragePoolLsRequest());
    }

    public static void constructGetDfRequest(RemoteRequest remoteRequest) {
        copyCommand(remoteRequest, new DfRequest());
    }

    public static void constructCreatePoolRequest(RemoteRequest remoteRequest, StoragePoolCreateDTO pool) {
        // pool.getPoolType() must be 1 for replicated or 3 for erasure; any other value throws
        // before the caller's request changes.
        copyCommand(remoteRequest, new CreatePoolRequest(pool));
    }

    public static void constructDeletePoolRequest(RemoteRequest remoteRequest, String poolName) {
        copyCommand(remoteRequest, new DeletePoolRequest(poolName));
    }

    public static void constructAllowEcOverWritesRequest(RemoteRequest remoteRequest, String poolName) {
        // Meant for an erasure pool, such as one made through constructCreatePoolRequest with type
        // 3, so that RBD and CephFS can write to it.
        copyCommand(remoteRequest, new AllowEcOverWritesRequest(poolName));
    }
}
