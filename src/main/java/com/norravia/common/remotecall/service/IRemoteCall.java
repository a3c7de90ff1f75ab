package com.norravia.common.remotecall.service;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;

/**
 * Sends one request to the RESTful API of the cluster that the request names.
 */
public interface IRemoteCall {

    /**
     * @param remoteRequest connection and command
     * @return the reply, its text in body
     */
    RemoteResponse callRestfulApi(RemoteRequest remoteRequest);
}
