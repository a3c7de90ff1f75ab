/*
 * Lists the three states a RESTful API request object can report; getMessage gives the exact text
 * that RemoteResponse.state carries.
 */
package com.norravia.common.constant;

/**
 * States of a RESTful API request object.
 */
public enum RemoteResponseStatusEnum {

    SUCCESS("success"),

    FAILED("failed"),

    PENDING("pending");

    private final String message;

    RemoteResponseStatusEnum(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
