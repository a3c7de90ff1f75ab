/*
 * Checks that FileSystem.fsStatusResponseParseFileSystem gives status 0 when one of three MDS
 * entries is failed and the other two are active.
 */
package com.norravia.dfsbroker.filesystem;

import com.norravia.dfsbroker.filesystem.model.remote.FsStatusResponse;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FileSystemTest {

    /**
     * Sets only the state, leaving every other MDS field at its default.
     */
    private static FsStatusResponse.MdsmapDTO mds(String state) {
        FsStatusResponse.MdsmapDTO mds = new FsStatusResponse.MdsmapDTO();
        mds.setState(state);
        return mds;
    }

    @Test
    void oneFailedMdsOfSeveralMakesStatusFailed() {
        FsStatusResponse.ClientsDTO client = new FsStatusResponse.ClientsDTO();
        client.setFs("fs1");
        FsStatusResponse status = new FsStatusResponse();
        status.setClients(Collections.singletonList(client));
        status.setPools(Collections.emptyList());
        status.setMdsmap(Arrays.asList(mds("active"), mds("failed"), mds("active")));

        assertEquals(0, FileSystem.fsStatusResponseParseFileSystem(status).getStatus());
    }
}
