/*
 * Wraps erasure-code profile operations. Each method first fills a caller-supplied RemoteRequest
 * through a CommandDirector builder, then hands it to CommonApi together with MAX_RETRIES. For
 * creation the caller runs two steps: createEcProfile returns the submit response, and
 * getCreateEcProfileResult takes a request id to fetch the outcome. deleteEcProfile performs both
 * steps itself.
 */
package com.norravia.dfsbroker.osd.ecprofile.api;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.api.CommonApi;
import com.norravia.dfsbroker.osd.ecprofile.model.dto.EcProfileDto;
import com.norravia.dfsbroker.osd.ecprofile.model.remote.RemoteEcProfile;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EcProfileApi {

    /**
     * Retry count passed to every CommonApi call in this class.
     */
    public static final int MAX_RETRIES = 15;

    @Autowired
    private CommonApi commonApi;

    public RemoteResponse createEcProfile(RemoteRequest remoteRequest, EcProfileDto ecProfileDto) throws Throwable {
        // 初始化请求
        CommandDirector.constructCreateEcProfileRequest(remoteRequest, ecProfileDto);
        // The director fills the RemoteRequest in place, so the object the caller passed in is the
        // one that gets sent.
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteEcProfile getEcProfile(RemoteRequest remoteRequest, String ecProfileName) throws Throwable {
        CommandDirector.constructGetEcProfileRequest(remoteRequest, ecProfileName);
        // This call goes through remoteCallRequest rather than remoteCall and maps the reply
        // straight into RemoteEcProfile.
        return commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, RemoteEcProfile.class);
    }

    public RemoteResponse getCreateEcProfileResult(RemoteRequest remoteRequest, String requestId) throws Throwable {
        // 初始化获取请求
        CommandDirector.constructGetRequest(remoteRequest, requestId);
        return commonApi.remoteCall(remoteRequest, MAX_RETRIES, RemoteResponse.class);
    }

    public RemoteResponse deleteEcProfile(RemoteRequest remoteRequest, String ecProfileName) throws Throwable {
        CommandDirector.constructDeleteEcProfileRequest(remoteRequest, ecProfileName);
        // The first call submits the delete and yields a response id. The second call reuses the
        // same request object with that id to fetch the command's result, which is what this
        // method returns.
        RemoteResponse remoteResponse = commonApi.requireRemoteResponse(remoteRequest, MAX_RETRIES);
        return commonApi.getRequestResult(remoteRequest, MAX_RETRIES, remoteResponse.getId());
    }
}
