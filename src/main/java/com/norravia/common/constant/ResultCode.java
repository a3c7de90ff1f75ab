package com.norravia.common.constant;

/**
 * Outcomes of a remote call that end it with a DsmsEngineException.
 */
public enum ResultCode {

    REMOTE_CALL_FAIL("remote call failed"),

    REMOTE_CALL_TIMEOUT("remote call timed out"),

    REMOTE_CALL_UNKNOWN("remote call ended in an unknown state");

    /**
     * This text becomes the message of the DsmsEngineException built from this code.
     */
    private final String message;

    ResultCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
