package com.norravia.dfsbroker.node.model.remote;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

/**
 * One monitor of GET /mon; only the name and address are bound.
 */
@Data
public class ResponseMon {

    /**
     * The monitor's name as the mon map gives it.
     */
    @JSONField(name = "name")
    private String name;

    /**
     * Kept as the monitor reports it, such as "ip:port/nonce".
     */
    @JSONField(name = "addr")
    private String addr;

}
