package com.norravia.common.remotecall.model;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.List;

import lombok.Data;

/**
 * A request object of the RESTful API, as POST /request and GET /request/&lt;id&gt; answer it; body
 * holds the raw text of the reply that IRemoteCall received.
 */
@Data
public class RemoteResponse {

    /**
     * The id of the request object; constructGetRequest puts it into request/<id> to read the
     * result later.
     */
    private String id;

    /**
     * "success", "failed" or "pending", see RemoteResponseStatusEnum.
     */
    private String state;

    /**
     * The JSON key is is_finished, so the name has to be mapped explicitly.
     */
    @JSONField(name = "is_finished")
    private Boolean isFinished;

    /**
     * RemoteCallImpl fills only body, and these lists stay null until the body is parsed into this
     * class.
     */
    private List<FinishedDetail> finished;

    private List<FinishedDetail> failed;

    private String body;
}
