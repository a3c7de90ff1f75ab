/*
 * Wraps IRemoteCall to run a command as a submit-then-poll cycle. remoteCallRequest posts the
 * request under the REQUEST_URL prefix and takes the id of that submission. getRequestResult then
 * fetches the status repeatedly until it reports finished, waiting longer between polls as it
 * goes. Both stages go through requireRemoteResponse, which wraps remoteCall's one-second retry
 * loop and turns an all-empty result into a REMOTE_CALL_FAIL exception. The final response's state
 * decides whether a value is returned or which exception is thrown.
 */
package com.norravia.dfsbroker.common.api;

import cn.hutool.core.util.ArrayUtil;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.constant.RemoteResponseStatusEnum;
import com.norravia.common.constant.ResultCode;
import com.norravia.common.exception.DsmsEngineException;
import com.norravia.common.remotecall.model.FinishedDetail;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.common.remotecall.service.IRemoteCall;
import com.norravia.dfsbroker.common.CommandDirector;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * API公共方法类
 */
@Component
public class CommonApi {

    private static final Logger log = LoggerFactory.getLogger(CommonApi.class);

    /**
     * Base step of the poll back-off in milliseconds; poll n waits n times this until the
     * threshold caps it.
     */
    private static final long INTERVAL_TIME = 200L;

    public static final int DEFAULT_RETRY_TIMES = 15;


    /**
     * Poll count after which the back-off stops growing, so the wait levels off at 3 * 200 = 600
     * ms.
     */
    private static final int CONSTANT_RETRY_THRESHOLD = 3;

    @Autowired
    private IRemoteCall remoteCall;

    /**
     * ceph请求，并返回请求结果
     *
     * @param remoteRequest 调用参数
     * @param <T>           返回结果
     * @return 请求结果
     */
    public <T> T remoteCallRequest(RemoteRequest remoteRequest, int maxRetries, Class<T> type) throws Throwable {
        // Any prefix or method the caller set is overwritten before submission.
        remoteRequest.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        remoteRequest.setHttpMethod(HttpMethod.POST);
        RemoteResponse remoteResponse = requireRemoteResponse(remoteRequest, maxRetries);
        // The same request object is reused for polling, and getRequestResult turns it into a
        // lookup for the submission id.
        RemoteResponse response= this.getRequestResult(remoteRequest,maxRetries,remoteResponse.getId());
        if (Objects.equals(response.getState(), RemoteResponseStatusEnum.SUCCESS.getMessage())) {
            if(!response.getIsFinished()){
                log.error("get remote call finished result failed. request:{},response:{},retryTime:{}", JSON.toJSONString(remoteRequest),JSON.toJSONString(response),maxRetries);
                throw new DsmsEngineException(ResultCode.REMOTE_CALL_FAIL);
            }
            List<FinishedDetail> finished = response.getFinished();
            // Only the first finished entry is read: its outb text is preferred, and outs is used
            // when outb is blank.
            String out = StringUtils.hasText(finished.get(0).getOutb()) ? finished.get(0).getOutb() : finished.get(0).getOuts();
            // For String targets the raw output is returned as is; any other type is parsed from
            // that output as JSON.
            if (String.class.isAssignableFrom(type)) {
                return (T) out;
            }else{
                return JSON.parseObject(out,type);
            }
        } else if (Objects.equals(response.getState(), RemoteResponseStatusEnum.FAILED.getMessage())) {
            log.error("get remote call result failed. request:{},response:{},retryTime:{}", JSON.toJSONString(remoteRequest),JSON.toJSONString(response),maxRetries);
            throw new DsmsEngineException(ResultCode.REMOTE_CALL_FAIL);
        } else if (Objects.equals(response.getState(), RemoteResponseStatusEnum.PENDING.getMessage())) {
            log.error("get remote call result timeout. request:{},response:{},retryTime:{}", JSON.toJSONString(remoteRequest),JSON.toJSONString(response),maxRetries);
            throw new DsmsEngineException(ResultCode.REMOTE_CALL_TIMEOUT);
        } else {
            log.error("get remote call result unknown. request:{},response:{},retryTime:{}", JSON.toJSONString(remoteRequest),JSON.toJSONString(response),maxRetries);
            throw new DsmsEngineException(ResultCode.REMOTE_CALL_UNKNOWN);
        }
    }


    public <T> T remoteCall(RemoteRequest remoteRequest, Integer retryTime, Class<T> type) throws Throwable {
        // Each attempt is one call. With retryTime 3 and an empty body every time, this makes
        // three calls, sleeps three seconds and returns null. A retryTime below 1 returns null
        // without calling.
        for (int retry = 1; retry <= retryTime; retry++) {
            RemoteResponse remoteResponse = remoteCall.callRestfulApi(remoteRequest);
            T result = JSON.parseObject(remoteResponse.getBody(),type);
            // Arrays return before the emptiness check because ObjectUtils.isEmpty counts a
            // zero-length array as empty. For an ordinary object, isEmpty is false whenever the
            // object is non-null.
            if (ArrayUtil.isArray(result)) {
                return result;
            }
            if (!ObjectUtils.isEmpty(result)) {
                return result;
            }
            TimeUnit.SECONDS.sleep(1L);
        }
        return null;
    }

    /**
     * remoteCall for a request object; a call that got only empty bodies ends as a failed remote
     * call.
     */
    public RemoteResponse requireRemoteResponse(RemoteRequest remoteRequest, int retryTime) throws Throwable {
        RemoteResponse remoteResponse = remoteCall(remoteRequest, retryTime, RemoteResponse.class);
        if (remoteResponse == null) {
            throw new DsmsEngineException(ResultCode.REMOTE_CALL_FAIL);
        }
        return remoteResponse;
    }


    /**
     * 在给定的次数内多次请求remoteCall工具，获取是否完成
     *
     * @param remoteRequest 原始请求
     * @return 最后一次查询到的请求结果
     */
    public RemoteResponse getRequestResult(RemoteRequest remoteRequest, Integer retryTime, String requestId) throws Throwable {
        CommandDirector.constructGetRequest(remoteRequest, requestId);
        RemoteResponse remoteResponse=null;
        for (int retry = 1; retry <= retryTime; retry++) {
            // Each poll may itself retry up to retryTime times, so with 15 polls a single poll can
            // make up to 15 calls.
            remoteResponse = this.requireRemoteResponse(remoteRequest, retryTime);
            if(remoteResponse.getIsFinished()){
                break;
            }
            //退避策略，间隔时间线性增长，超过阈值后固定
            long timeout = INTERVAL_TIME * retry;
            // For retry 1, 2 and 3 the waits are 200, 400 and 600 ms; from retry 4 on they stay at
            // 600 ms, so 15 unfinished polls sleep 8400 ms in total.
            if (retry > CONSTANT_RETRY_THRESHOLD) {
                timeout = CONSTANT_RETRY_THRESHOLD * INTERVAL_TIME;
            }
            TimeUnit.MILLISECONDS.sleep(timeout);
        }
        // The last response is returned even when it is unfinished; remoteCallRequest checks
        // getIsFinished.
        return remoteResponse;
    }

}
