/*
 * Carries the fields for a new erasure-code profile: its name, data chunk count, coding chunk
 * count, and a plugin held as an int code.
 */
package com.norravia.dfsbroker.osd.ecprofile.model.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EcProfileDto {
    /**
     * 规则名称
     */
    private String name;
    /**
     * 分片数量
     */
    private Integer dataChunks;
    /**
     * 校验位
     */
    private Integer codeChunks;
    /**
     * 插件
     */
    private int plugin;
}
