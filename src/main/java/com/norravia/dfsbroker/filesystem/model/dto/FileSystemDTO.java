package com.norravia.dfsbroker.filesystem.model.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件系统数据传输对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FileSystemDTO {

    /**
     * 文件系统名称
     */
    private String fsName;

    /**
     * 元数据存储池名称
     */
    private String metadata;

    /**
     * 数据存储池名称
     */
    private String data;
}
