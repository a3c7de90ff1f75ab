package com.norravia.common.remotecall.model;

import lombok.Data;

/**
 * One command of a RESTful API request object, with the output that Ceph gave it.
 */
@Data
public class FinishedDetail {

    /**
     * The command's output buffer, such as its JSON reply.
     */
    private String outb;

    /**
     * The command's status text, where a refusal's message lands.
     */
    private String outs;
}
