package com.norravia.dfsbroker.rbd.api;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.api.CommonApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RbdApi {

    private static final Logger log = LoggerFactory.getLogger(RbdApi.class);

    /**
     * 最大重试次数
     */
    public static final int MAX_RETRIES = 15;

    @Autowired
    private CommonApi commonApi;

    /**
     * Two steps. The director fills the request first, and remoteCall then returns an id. The
     * result is then fetched by that id, and both calls take MAX_RETRIES. A null response from the
     * first call ends as a failed remote call.
     */
    public RemoteResponse getEnabledRbdMonPoolRequest(RemoteRequest remoteRequest) throws Throwable {
        CommandDirector.constructGetEnabledRbdMonPoolRequest(remoteRequest);
        RemoteResponse response = commonApi.requireRemoteResponse(remoteRequest, MAX_RETRIES);
        return commonApi.getRequestResult(remoteRequest, MAX_RETRIES, response.getId());
    }

    /**
     * Same order as above. The pool name is given to the director before the request is sent.
     */
    public RemoteResponse enableRbdMon(RemoteRequest remoteRequest, String poolName) throws Throwable {
        CommandDirector.constructEnableRbdMonRequest(remoteRequest, poolName);
        RemoteResponse response = commonApi.requireRemoteResponse(remoteRequest, MAX_RETRIES);
        return commonApi.getRequestResult(remoteRequest, MAX_RETRIES, response.getId());
    }


}
