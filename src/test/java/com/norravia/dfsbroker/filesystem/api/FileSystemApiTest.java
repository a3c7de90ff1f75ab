/*
 * Walks one filesystem through its life on the shared cluster: two pools are created, the
 * filesystem is created on them, listed and read back through status, then failed and removed.
 * Along the way, a duplicate name, a missing pool and removing a running filesystem come back as a
 * failed state, not as an exception.
 */
package com.norravia.dfsbroker.filesystem.api;

import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.filesystem.FileSystem;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;
import com.norravia.dfsbroker.filesystem.model.remote.FsLsResponse;
import com.norravia.dfsbroker.filesystem.request.CreateFsRequest;
import com.norravia.dfsbroker.storagepool.model.remote.ResponseStoragePool;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileSystemApiTest {

    @Test
    void createsListsFailsAndRemovesFilesystem() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        FileSystemApi fileSystemApi = cluster.bean(FileSystemApi.class);
        // The pool models are kept so that their ids can be compared with the ids the filesystem
        // listing reports.
        ResponseStoragePool metadata = cluster.createReplicatedPool("cephfs_meta");
        ResponseStoragePool data = cluster.createReplicatedPool("cephfs_data");
        FileSystemDTO cephfs = new FileSystemDTO("cephfs", "cephfs_meta", "cephfs_data");

        assertTrue(fileSystemApi.createFs(cluster.request(), cephfs).getFinished().get(0).getOuts()
                .startsWith(CreateFsRequest.CREATE_FS_SUCCESS));
        assertEquals("failed", fileSystemApi.createFs(cluster.request(), cephfs).getState());
        assertEquals("failed", fileSystemApi.createFs(cluster.request(),
                new FileSystemDTO("cephfs2", "no_such_pool", "cephfs_data")).getState());

        FsLsResponse listed = fileSystemApi.getFsLs(cluster.request()).get(0);
        assertEquals("cephfs", listed.getName());
        assertEquals("cephfs_meta", listed.getMetadataPool());
        assertEquals(metadata.getPoolId(), listed.getMetadataPoolId());
        assertEquals(Collections.singletonList("cephfs_data"), listed.getDataPools());
        assertEquals(Collections.singletonList(data.getPoolId()), listed.getDataPoolIds());

        FileSystem active = FileSystem.fsStatusResponseParseFileSystem(fileSystemApi.getFsStatus(cluster.request()));
        // The parse gives status 1 while the filesystem is active; it turns to 0 after failFs
        // below.
        assertEquals(new FileSystem("cephfs", "cephfs_meta", data.getPoolId(), "cephfs_data", null, null, 1), active);

        // Removal is refused while the filesystem runs, so failFs must come first.
        assertEquals("failed", fileSystemApi.removeFs(cluster.request(), cephfs).getState());
        fileSystemApi.failFs(cluster.request(), cephfs);
        assertEquals(0, FileSystem.fsStatusResponseParseFileSystem(fileSystemApi.getFsStatus(cluster.request())).getStatus());
        assertEquals("success", fileSystemApi.removeFs(cluster.request(), cephfs).getState());
        assertTrue(fileSystemApi.getFsLs(cluster.request()).isEmpty());

        // Unlike the failed states above, this DTO, with a hyphenated name and null pools, ends in
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> fileSystemApi.failFs(cluster.request(), new FileSystemDTO("fs-bad", null, null)));
    }
}
