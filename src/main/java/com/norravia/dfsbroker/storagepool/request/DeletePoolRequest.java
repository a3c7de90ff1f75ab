/*
 * Builds the POST that removes a Ceph pool: a null or empty name is refused, then the mon command
 * and its arguments are put into a JSON body that is sent under the common URL prefix. Cluster
 * address, port and key are not set here.
 */
package com.norravia.dfsbroker.storagepool.request;

import com.alibaba.fastjson2.JSON;
import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.common.RequestUrlEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.util.ObjectUtils;

/**
 * delete storage pool request
 */
public class DeletePoolRequest extends RemoteRequest {
    public DeletePoolRequest(String poolName) {
        if (ObjectUtils.isEmpty(poolName)) {
            throw new IllegalArgumentException("poolName must not be blank");
        }

        // Ceph asks for the pool name twice and a confirmation flag before it removes a pool.
        Map<String, Object> requestParam = new HashMap<>(8);
        requestParam.put("prefix", "osd pool rm");
        requestParam.put("pool", poolName);
        requestParam.put("pool2", poolName);
        requestParam.put("yes_i_really_really_mean_it", true);

        this.setUrlPrefix(RequestUrlEnum.REQUEST_URL.getUrlPrefix());
        this.setHttpMethod(HttpMethod.POST);
        // fastjson2 writes the confirmation flag as a JSON boolean true, not as a string.
        this.setRequestBody(JSON.toJSONString(requestParam));
    }
}
