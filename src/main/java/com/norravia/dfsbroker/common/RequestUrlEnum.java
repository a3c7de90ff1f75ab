/*
 * Maps each remote endpoint kind to the URL prefix string that request classes pass to
 * setUrlPrefix.
 */
package com.norravia.dfsbroker.common;

public enum RequestUrlEnum {

    MON_URL("mon"),

    SERVER_URL("server"),

    REQUEST_URL("request"),

    POOL_URL("pool"),

    OSD_URL("osd");

    private final String urlPrefix;

    public String getUrlPrefix() {
        return urlPrefix;
    }
    RequestUrlEnum(final String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }
}
