/*
 * Turns a JSON array of auth entries into a list with one object per non-empty JSON element,
 * taking the auth ID from an entry's key and the access level from its value.
 */
package com.norravia.dfsbroker.storagedir.model.remote;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * 子卷授权实体类
 *
 * <p>[
 * {"client.easyTest": "rw", "client.222": "rw", "client.333": "rw"}
 * ]
 *
 */
@Data
public class SubvolumeAuthListResponse {

    /**
     * 授权id
     */
    private String authId;

    /**
     * 读写权限
     */
    private String accessLevel;

    /**
     * An empty array yields an empty list; the argument itself must not be null, since toList is
     * called on it directly.
     */
    public static List<SubvolumeAuthListResponse> parseResponseToObject(JSONArray authListResponse) {
        List<SubvolumeAuthListResponse> subvolumeAuthListResponses = new ArrayList<>();
        List<JSONObject> subvolumeAuthList = authListResponse.toList(JSONObject.class);
        for (JSONObject subvolumeAuth : subvolumeAuthList) {
            SubvolumeAuthListResponse sub = new SubvolumeAuthListResponse();
            Set<Map.Entry<String, Object>> entries = subvolumeAuth.entrySet();
            // An element with no keys, such as {}, is skipped, so no object with null fields is
            // added.
            if (!entries.isEmpty()) {
                entries.forEach(entry -> {
                    sub.setAuthId(entry.getKey());
                    // The cast throws ClassCastException if a value is not a string, for example a
                    // number.
                    sub.setAccessLevel((String) entry.getValue());
                });
                subvolumeAuthListResponses.add(sub);
            }
        }
        return subvolumeAuthListResponses;
    }
}
