package com.norravia.common.constant;

/**
 * Filesystem status (0-停用,1-运行) with the MDS state name it is read from.
 */
public enum FileSystemStatusEnum {

    ACTIVE(1, "active"),

    FAILED(0, "failed");

    /**
     * 1 for running and 0 for stopped; this is separate from message, which holds the MDS state
     * text it is matched against.
     */
    private final int status;

    private final String message;

    FileSystemStatusEnum(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
