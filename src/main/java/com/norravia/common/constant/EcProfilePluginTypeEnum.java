package com.norravia.common.constant;

/**
 * Ceph's erasure-code plugins by code; 0, jerasure, is Ceph's default.
 */
public enum EcProfilePluginTypeEnum {

    JERASURE(0, "jerasure"),

    ISA(1, "isa"),

    LRC(2, "lrc"),

    SHEC(3, "shec"),

    CLAY(4, "clay");

    private final int code;

    private final String pluginType;

    EcProfilePluginTypeEnum(int code, String pluginType) {
        this.code = code;
        this.pluginType = pluginType;
    }

    /**
     * @param code plugin code
     * @return the plugin's name in an erasure-code profile
     */
    public static String getPluginType(int code) {
        // This is a linear scan over the five plugins, matched by code and not by ordinal.
        for (EcProfilePluginTypeEnum plugin : values()) {
            if (plugin.code == code) {
                return plugin.pluginType;
            }
        }
        // An unknown code such as 5 throws here instead of returning null, so no profile is built
        // with a null plugin.
        throw new IllegalArgumentException("unknown erasure code plugin: " + code);
    }
}
