package com.norravia.dfsbroker.filesystem.service;

import com.norravia.dfsbroker.filesystem.FileSystem;
import com.norravia.dfsbroker.filesystem.model.dto.FileSystemDTO;

import java.util.List;

import javax.validation.Valid;

/**
 * Service operations on filesystems; the boolean methods report whether the create or delete
 * succeeded.
 */
public interface IFileSystemService {

    /**
     * 获取文件系统列表
     *
     * @return List<FileSystem>
     */
    List<FileSystem> list();

    /**
     * 创建文件系统
     *
     * @param fileSystem {@link FileSystemDTO}
     * @return boolean
     */
    boolean createFs(@Valid FileSystemDTO fileSystem);

    /**
     * 删除文件系统
     *
     * @param fileSystem {@link FileSystemDTO}
     * @return boolean
     */
    boolean deleteFs(@Valid FileSystemDTO fileSystem);

}
