/*
 * Takes erasure-code profiles through create, read and delete on the shared cluster. Creation
 * returns a request id that getCreateEcProfileResult uses to look up the outcome. Reads return k,
 * m and plugin as strings.
 */
package com.norravia.dfsbroker.osd.ecprofile.api;

import com.norravia.common.exception.DsmsEngineException;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.osd.ecprofile.model.dto.EcProfileDto;
import com.norravia.dfsbroker.osd.ecprofile.model.remote.RemoteEcProfile;
import com.norravia.dfsbroker.osd.ecprofile.request.DeleteEcProfileRequest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EcProfileApiTest {

    @Test
    void createsReadsAndDeletesProfiles() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        EcProfileApi ecProfileApi = cluster.bean(EcProfileApi.class);

        // After the name come 4 and 2, which read back below as k and m, and then 0, which comes
        // back as plugin jerasure.
        String createId = ecProfileApi.createEcProfile(cluster.request(), new EcProfileDto("ec_a", 4, 2, 0)).getId();
        // The last argument, 1, gives plugin isa, as checked for ec_b below.
        ecProfileApi.createEcProfile(cluster.request(), new EcProfileDto("ec_b", 2, 1, 1));
        assertEquals("success", ecProfileApi.getCreateEcProfileResult(cluster.request(), createId).getState());

        RemoteEcProfile profileA = ecProfileApi.getEcProfile(cluster.request(), "ec_a");
        assertEquals("4", profileA.getK());
        assertEquals("2", profileA.getM());
        assertEquals("jerasure", profileA.getPlugin());
        assertEquals("isa", ecProfileApi.getEcProfile(cluster.request(), "ec_b").getPlugin());

        assertEquals("success", ecProfileApi.deleteEcProfile(cluster.request(), "ec_a").getState());
        // Reading a deleted profile throws DsmsEngineException rather than returning null.
        assertThrows(DsmsEngineException.class, () -> ecProfileApi.getEcProfile(cluster.request(), "ec_a"));
        assertEquals(String.format(DeleteEcProfileRequest.DOES_NOT_EXIST, "ec_a"),
                ecProfileApi.deleteEcProfile(cluster.request(), "ec_a").getFinished().get(0).getOuts());

        // A null m is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> ecProfileApi.createEcProfile(cluster.request(), new EcProfileDto("ec_c", 2, null, 0)));
    }
}
