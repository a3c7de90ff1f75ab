/*
 * Holds one removal-status record parsed by fastjson2, which maps snake_case keys to fields
 * through @JSONField. The drain timestamps stay raw strings, while process_started_at is parsed
 * into a LocalDateTime.
 */
package com.norravia.dfsbroker.node.model.remote;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class OsdRmStatusResult {

    @JSONField(name = "drain_done_at")
    private String drainDoneAt;
    @JSONField(name = "drain_started_at")
    private String drainStartedAt;
    @JSONField(name = "drain_stopped_at")
    private String drainStoppedAt;
    private boolean draining;
    private boolean force;
    private String hostname;
    @JSONField(name = "osd_id")
    private Integer osdId;
    @JSONField(name = "process_started_at")
    private LocalDateTime processStartedAt;
    private boolean replace;
    private boolean started;
    private boolean stopped;

}
