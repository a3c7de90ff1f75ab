/*
 * Tests storage dirs on a filesystem that is built once for the whole class: @BeforeAll creates
 * two pools and the dirfs filesystem, and @AfterAll fails and then removes it. One test covers
 * create, list, describe and remove. The other authorizes two clients on one dir, checks a key and
 * the access list, and revokes one client.
 */
package com.norravia.dfsbroker.storagedir.api;

import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.auth.api.dto.AuthApi;
import com.norravia.dfsbroker.auth.model.AuthDTO;
import com.norravia.dfsbroker.filesystem.api.FileSystemApi;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;
import com.norravia.dfsbroker.storagedir.model.StorageDir;
import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;
import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeAuthListResponse;
import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeInfoResponse;
import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeLsResponse;
import com.norravia.dfsbroker.storagedir.request.StorageDirDeAuthRequest;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StorageDirApiTest {

    /**
     * One DTO serves both setup and teardown, so they act on the same filesystem and pools.
     */
    private static final FileSystemDTO DIR_FS = new FileSystemDTO("dirfs", "dirfs_meta", "dirfs_data");

    private static CephStandIn cluster;

    private static StorageDirApi storageDirApi;

    @BeforeAll
    static void createFilesystem() throws Throwable {
        cluster = CephStandIn.get();
        storageDirApi = cluster.bean(StorageDirApi.class);
        // The pools come first, since createFs names them.
        cluster.createReplicatedPool("dirfs_meta");
        cluster.createReplicatedPool("dirfs_data");
        cluster.bean(FileSystemApi.class).createFs(cluster.request(), DIR_FS);
    }

    @AfterAll
    static void removeFilesystem() throws Throwable {
        // failFs has to run before removeFs, which refuses a running filesystem.
        cluster.bean(FileSystemApi.class).failFs(cluster.request(), DIR_FS);
        cluster.bean(FileSystemApi.class).removeFs(cluster.request(), DIR_FS);
    }

    private static List<String> dirNames() throws Throwable {
        // A StorageDirDTO holding only the filesystem name lists the dirs of dirfs, reduced here
        // to their names.
        return storageDirApi.getStorageDirList(cluster.request(), new StorageDirDTO("dirfs")).stream()
                .map(SubvolumeLsResponse::getName).collect(Collectors.toList());
    }

    @Test
    void createsListsDescribesAndRemovesStorageDirs() throws Throwable {
        storageDirApi.createStorageDir(cluster.request(), new StorageDirDTO("dirfs", "dir_a"));
        storageDirApi.createStorageDir(cluster.request(), new StorageDirDTO("dirfs", "dir_b"));
        // An unknown filesystem comes back as a failed state, not as an exception.
        assertEquals("failed", storageDirApi.createStorageDir(cluster.request(),
                new StorageDirDTO("no_such_fs", "dir_a")).getState());
        assertEquals(Arrays.asList("dir_a", "dir_b"), dirNames());

        SubvolumeInfoResponse info = storageDirApi.getStorageDirInfo(cluster.request(), new StorageDirDTO("dirfs", "dir_a"));
        StorageDir dir = StorageDir.subvolumeInfoResponseParseStorageDir(info);
        // The path sits under /volumes/_nogroup/dir_a/ and goes on with a further component.
        assertTrue(dir.getStorageDirPath().startsWith("/volumes/_nogroup/dir_a/"));
        assertEquals(0L, dir.getStorageDirUsedSize());
        // Monitor addresses come comma-separated, one for each of the three monitors.
        assertEquals(3, dir.getStorageDirMonAddrs().split(",").length);

        storageDirApi.removeStorageDir(cluster.request(), new StorageDirDTO("dirfs", "dir_b"));
        assertEquals(Arrays.asList("dir_a"), dirNames());

        // A hyphen in the sub name ends in IllegalArgumentException, matching the Create group
        // rule in GeneralParamTest.
        assertThrows(IllegalArgumentException.class,
                () -> storageDirApi.createStorageDir(cluster.request(), new StorageDirDTO("dirfs", "dir-c")));
    }

    @Test
    void authorizesListsAndRevokesAccess() throws Throwable {
        storageDirApi.createStorageDir(cluster.request(), new StorageDirDTO("dirfs", "shared"));
        StorageDirDTO alice = new StorageDirDTO("dirfs", "shared", "alice");
        StorageDirDTO bob = new StorageDirDTO("dirfs", "shared", "bob");

        // The new client's key comes back as the outb of the first finished command.
        String key = storageDirApi.storageDirAuthorize(cluster.request(), alice).getFinished().get(0).getOutb();
        storageDirApi.storageDirAuthorize(cluster.request(), bob);
        // Authorizing alice creates a client.alice entity that holds that same key.
        assertEquals(key, cluster.bean(AuthApi.class).getAuthKey(cluster.request(), new AuthDTO("client.alice")).getKey());
        // accessList flattens each entry to id=level, and both clients got rw.
        assertEquals(Arrays.asList("alice=rw", "bob=rw"), accessList());

        assertEquals("success", storageDirApi.storageDirDeAuthorize(cluster.request(), alice).getState());
        assertEquals(Arrays.asList("bob=rw"), accessList());
        // Revoking alice a second time still returns a response, with the AUTH_ALREADY_DELETE text
        // in the outs of its first failed entry.
        RemoteResponse again = storageDirApi.storageDirDeAuthorize(cluster.request(), alice);
        assertEquals(String.format(StorageDirDeAuthRequest.AUTH_ALREADY_DELETE, "alice"), again.getFailed().get(0).getOuts());
    }

    private static List<String> accessList() throws Throwable {
        return storageDirApi.getStorageDirAuthList(cluster.request(), new StorageDirDTO("dirfs", "shared")).stream()
                .map(access -> access.getAuthId() + "=" + access.getAccessLevel()).collect(Collectors.toList());
    }
}
