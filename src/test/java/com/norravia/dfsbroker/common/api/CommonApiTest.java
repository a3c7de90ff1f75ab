/*
 * Exercises how CommonApi turns replies into results or errors. Tests that need real command
 * behaviour use the shared cluster from CephStandIn. The state and empty-body tests build a small
 * Spring context whose IRemoteCall returns canned bodies, so timeouts and unknown states arise
 * without a server. A refused key surfaces as HttpClientErrorException, while failed, pending and
 * unknown commands end in DsmsEngineException with distinct result codes.
 */
package com.norravia.dfsbroker.common.api;

import com.norravia.common.constant.ResultCode;
import com.norravia.common.exception.DsmsEngineException;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.common.remotecall.service.IRemoteCall;
import com.norravia.dfsbroker.CephStandIn;
import com.norravia.dfsbroker.auth.model.AuthDTO;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.osd.ecprofile.request.DeleteEcProfileRequest;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.web.client.HttpClientErrorException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommonApiTest {

    /**
     * Answers the given bodies in turn, the last one from then on.
     */
    private static CommonApi commonApiAnswering(String... bodies) {
        // Every call to the returned CommonApi shares this deque, so answers are used up across
        // calls.
        Deque<String> answers = new ArrayDeque<>(Arrays.asList(bodies));
        IRemoteCall remoteCall = request -> {
            RemoteResponse response = new RemoteResponse();
            // Polling only while more than one body is left keeps the last body for good: with an
            // empty body and then an id body, the first call removes the empty one and each later
            // call peeks the id body.
            response.setBody(answers.size() > 1 ? answers.poll() : answers.peek());
            return response;
        };
        // Only CommonApi and this IRemoteCall are registered, so the bean is wired to the lambda;
        // registerBean has to come before refresh.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(IRemoteCall.class, () -> remoteCall);
        context.register(CommonApi.class);
        context.refresh();
        return context.getBean(CommonApi.class);
    }

    @Test
    void readsOutbElseOutsAsRawTextOrParsed() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        CommonApi commonApi = cluster.bean(CommonApi.class);

        RemoteRequest getKey = cluster.request();
        CommandDirector.constructAuthGetKeyRequest(getKey, new AuthDTO("client.admin"));
        // With String.class the command's outb comes back as raw text, unparsed.
        String outb = commonApi.remoteCallRequest(getKey, 3, String.class);
        assertEquals("{\"key\": \"" + cluster.adminKey() + "\"}", outb);

        // a missing profile is removed without failing, and only outs tells so
        RemoteRequest removeProfile = cluster.request();
        CommandDirector.constructDeleteEcProfileRequest(removeProfile, "never_made");
        assertEquals(String.format(DeleteEcProfileRequest.DOES_NOT_EXIST, "never_made"),
                commonApi.remoteCallRequest(removeProfile, 3, String.class));
    }

    @Test
    void failedCommandEndsInRemoteCallFail() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        RemoteRequest request = cluster.request();
        // client.nobody has no key on the cluster, so the command itself fails, not the HTTP call.
        CommandDirector.constructAuthGetKeyRequest(request, new AuthDTO("client.nobody"));

        DsmsEngineException e = assertThrows(DsmsEngineException.class,
                () -> cluster.bean(CommonApi.class).remoteCallRequest(request, 3, String.class));
        assertEquals(ResultCode.REMOTE_CALL_FAIL, e.getResultCode());
    }

    @Test
    void pendingAfterRetriesTimesOutAndUnknownStateIsUnknown() {
        // With a count of 2 and a body that stays pending, the call ends in REMOTE_CALL_TIMEOUT.
        CommonApi pending = commonApiAnswering("{\"id\":\"1\",\"state\":\"pending\",\"is_finished\":false}");
        assertEquals(ResultCode.REMOTE_CALL_TIMEOUT, assertThrows(DsmsEngineException.class,
                () -> pending.remoteCallRequest(new RemoteRequest(), 2, String.class)).getResultCode());

        // A finished request in the state "lost" maps to REMOTE_CALL_UNKNOWN, not to a fail.
        CommonApi unknown = commonApiAnswering("{\"id\":\"1\",\"state\":\"lost\",\"is_finished\":true}");
        assertEquals(ResultCode.REMOTE_CALL_UNKNOWN, assertThrows(DsmsEngineException.class,
                () -> unknown.remoteCallRequest(new RemoteRequest(), 2, String.class)).getResultCode());
    }

    @Test
    void remoteCallTriesAgainAfterEmptyBody() throws Throwable {
        // An empty first body is not taken as the result: remoteCall asks again and parses the
        // second body, id 7.
        CommonApi commonApi = commonApiAnswering("", "{\"id\":\"7\"}");
        assertEquals("7", commonApi.remoteCall(new RemoteRequest(), 2, RemoteResponse.class).getId());
    }

    @Test
    void wrongKeyIsRefused() throws Throwable {
        CephStandIn cluster = CephStandIn.get();
        RemoteRequest request = cluster.request();
        // The key is replaced after cluster.request() filled it in, so the server rejects the call
        // with HTTP 401. The exception is not wrapped in DsmsEngineException.
        request.setAuthKey("wrong-key");
        CommandDirector.constructAuthGetKeyRequest(request, new AuthDTO("client.admin"));

        HttpClientErrorException e = assertThrows(HttpClientErrorException.class,
                () -> cluster.bean(CommonApi.class).remoteCallRequest(request, 3, String.class));
        assertTrue(e.getMessage().startsWith("401"));
    }
}
