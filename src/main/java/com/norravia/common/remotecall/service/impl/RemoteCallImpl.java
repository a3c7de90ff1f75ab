/*
 * Turns a filled RemoteRequest into one HTTPS exchange with the cluster's RESTful API and wraps
 * the reply text in a RemoteResponse. The URL comes from the connection fields and urlPrefix, the
 * credentials from RESTFUL_USER and authKey, and the method and body from the command fields that
 * CommandDirector set. One RestTemplate, built on the nested request factory, serves every call of
 * this bean.
 */
package com.norravia.common.remotecall.service.impl;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.common.remotecall.model.RemoteResponse;
import com.norravia.common.remotecall.service.IRemoteCall;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Sends a RemoteRequest to the RESTful API at https://address:port/urlPrefix with HTTP basic auth.
 * The RESTful module serves a self-signed certificate by default, so the cluster's certificate is
 * accepted as it is. A reply with an error status ends the call with a RestClientResponseException
 * that says the status.
 */
@Component
public class RemoteCallImpl implements IRemoteCall {

    /**
     * The user that the RESTful keys belong to (ceph restful create-key admin).
     */
    public static final String RESTFUL_USER = "admin";

    /**
     * Built once with the bean, so the TLS setup in the factory's constructor runs a single time,
     * and a failure there stops the bean from being created.
     */
    private final RestTemplate restTemplate = new RestTemplate(new SelfSignedRequestFactory());

    @Override
    public RemoteResponse callRestfulApi(RemoteRequest remoteRequest) {
        String url = "https://" + remoteRequest.getClusterAddress() + ":" + remoteRequest.getClusterPort()
                + "/" + remoteRequest.getUrlPrefix();
        HttpHeaders headers = new HttpHeaders();
        // Every call authenticates as the admin user, with the key that the caller put in the
        // request.
        headers.setBasicAuth(RESTFUL_USER, remoteRequest.getAuthKey());
        // The same headers serve every method, so a GET carries this content type as well.
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A null requestBody, as on a GET, sends no body; a 4xx or 5xx status throws from here, so
        // nothing below runs.
        String body = restTemplate.exchange(url, remoteRequest.getHttpMethod(),
                new HttpEntity<>(remoteRequest.getRequestBody(), headers), String.class).getBody();
        RemoteResponse remoteResponse = new RemoteResponse();
        // Only body is filled; id, state, finished and failed stay null, so callers parse body
        // themselves.
        remoteResponse.setBody(body);
        return remoteResponse;
    }

    /**
     * Opens HTTPS connections that trust the server's certificate whatever signed it.
     */
    private static final class SelfSignedRequestFactory extends SimpleClientHttpRequestFactory {

        private final SSLSocketFactory socketFactory;

        SelfSignedRequestFactory() {
            TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAll}, null);
                socketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("TLS is not available", e);
            }
        }

        @Override
        protected void prepareConnection(HttpURLConnection connection, String httpMethod) throws IOException {
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                ((HttpsURLConnection) connection).setHostnameVerifier((hostname, session) -> true);
            }
            super.prepareConnection(connection, httpMethod);
        }
    }
}
