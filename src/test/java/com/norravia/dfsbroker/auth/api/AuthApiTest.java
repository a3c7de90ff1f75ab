/*
 * Reads the client.admin key through AuthApi from the shared cluster and expects it to equal the
 * key CephStandIn captured when it started. An AuthDTO with an empty entity name must end in
 * IllegalArgumentException.
 */
package com.norravia.dfsbroker.auth.api;

import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.auth.api.dto.AuthApi;
import com.norravia.dfsbroker.auth.model.AuthDTO;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AuthApiTest {

    @Test
    void getsAdminKeyAndRefusesEmptyEntity() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        AuthApi authApi = cluster.bean(AuthApi.class);

        assertEquals(cluster.adminKey(), authApi.getAuthKey(cluster.request(), new AuthDTO("client.admin")).getKey());
        assertThrows(IllegalArgumentException.class, () -> authApi.getAuthKey(cluster.request(), new AuthDTO("")));
    }
}
