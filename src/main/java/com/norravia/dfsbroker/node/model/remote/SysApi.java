/*
 * Holds the human_readable_size value of the nested sys_api object as the text it receives.
 */
package com.norravia.dfsbroker.node.model.remote;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

@Data
public class SysApi {

    @JSONField(name = "human_readable_size")
    private String humanReadableSize;

}
