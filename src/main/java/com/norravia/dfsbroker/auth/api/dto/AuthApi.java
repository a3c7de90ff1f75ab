/*
 * Spring component that fetches an authentication key through the remote-call layer: getAuthKey
 * hands the caller's RemoteRequest and AuthDTO to CommandDirector, then passes that same request
 * object to CommonApi with MAX_RETRIES and AuthResponse as the expected result type.
 */
package com.norravia.dfsbroker.auth.api.dto;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.auth.model.AuthDTO;
import com.norravia.dfsbroker.auth.model.remote.AuthResponse;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.api.CommonApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * AuthApi 认证API类
 *
 */
@Component
public class AuthApi {

    private static final Logger log = LoggerFactory.getLogger(AuthApi.class);
    /**
     * Public constant passed to remoteCallRequest on every getAuthKey call.
     */
    public static final int MAX_RETRIES = 15;

    @Autowired
    private CommonApi commonApi;

    /**
     * getAuthKey 通过实体对象请求Restful API获取认证key
     *
     * @param authDTO 认证数据传输对象
     * @throws Throwable 可能发生的异常
     */
    public AuthResponse getAuthKey(RemoteRequest remoteRequest, AuthDTO authDTO) throws Throwable {
        // Takes the same remoteRequest instance used on the next line, so any change it makes to
        // that object reaches the remote call.
        CommandDirector.constructAuthGetKeyRequest(remoteRequest, authDTO);
        return commonApi.remoteCallRequest(remoteRequest, MAX_RETRIES, AuthResponse.class);
    }

}
