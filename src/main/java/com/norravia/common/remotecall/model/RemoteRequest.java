package com.norravia.common.remotecall.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;

import org.springframework.http.HttpMethod;

/**
 * One call of the Ceph manager's RESTful API. The caller fills the connection (address, port and
 * RESTful key); a request class, through CommandDirector, fills the command (URL prefix, method and
 * body).
 */
@Data
public class RemoteRequest {

    /**
     * 集群服务地址
     */
    private String clusterAddress;

    /**
     * 集群服务端口
     */
    private Integer clusterPort;

    /**
     * Kept out of the JSON form, as Cluster does, since requests are logged as JSON.
     */
    @JsonIgnore
    private String authKey;

    /**
     * Path after the address and port, such as "request" or "pool/3".
     */
    private String urlPrefix;

    /**
     * GET for reads; POST for commands submitted to the request URL.
     */
    private HttpMethod httpMethod;

    /**
     * JSON body of a command; null for a GET.
     */
    private String requestBody;
}
