package com.norravia.common.constant;

/**
 * Pool types of a filesystem, as the "type" of a pool in fs status.
 */
public enum FileSystemPoolTypeEnum {

    METADATA("metadata"),

    DATA("data");

    /**
     * Holds the exact "type" text of fs status, so it must keep Ceph's spelling.
     */
    private final String message;

    FileSystemPoolTypeEnum(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
