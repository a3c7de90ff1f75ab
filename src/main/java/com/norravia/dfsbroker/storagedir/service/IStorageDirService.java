/*
 * Declares the storage-directory service: listing all directories or one page of them, and
 * creating or deleting a directory from a StorageDirDTO marked @Valid, with each change reporting
 * success as a boolean. Callers depend only on this contract, and the data source stays with
 * whatever class implements it.
 */
package com.norravia.dfsbroker.storagedir.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norravia.common.model.PageParam;
import com.norravia.dfsbroker.storagedir.model.StorageDir;
import com.norravia.dfsbroker.storagedir.model.dto.StorageDirDTO;

import java.util.List;

import javax.validation.Valid;

public interface IStorageDirService {
    /**
     * 查询存储目录列表
     */
    List<StorageDir> list();

    /**
     * 分页查询
     * @param pageParam
     */
    Page<StorageDir> page(PageParam pageParam);

    /**
     * 创建存储目录
     * @param storageDirDTO
     */
    boolean createStorageDir(@Valid StorageDirDTO storageDirDTO);

    /**
     * 删除存储目录
     * @param storageDirDTO
     */
    boolean deleteStorageDir(@Valid StorageDirDTO storageDirDTO);
}
