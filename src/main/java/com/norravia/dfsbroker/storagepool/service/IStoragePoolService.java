package com.norravia.dfsbroker.storagepool.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norravia.common.model.PageParam;
import com.norravia.dfsbroker.node.model.dto.NodeDto;
import com.norravia.dfsbroker.storagepool.model.StoragePool;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolCreateDTO;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolDeleteDTO;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolDiskManageDTO;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolNodeManageDTO;

import java.util.List;

/**
 * Storage pool management interface
 */
public interface IStoragePoolService {
    /**
     * Obtain the storage pool information
     *
     * @param pool Storage pool name
     * @return Storage pool information
     */
    StoragePool get(String pool);

    /**
     * Queries all storage pools
     *
     * @return Storage pool list
     */
    List<StoragePool> list();

    /**
     * Paging query storage pool
     *
     * @param pageParam Paging information
     * @return Paging response
     */
    Page<StoragePool> list(PageParam pageParam);

    /**
     * Create storage pool
     *
     * @param createDTO Creation Information
     * @return Operation result
     */
    boolean create(StoragePoolCreateDTO createDTO);

    /**
     * Query the list of disks used in the storage pool
     *
     * @param pool The name of the storage pool
     * @return Disk list
     */
    List<NodeDto> listUsedDisk(String pool);

    /**
     * Query the available node list of storage pool
     *
     * @param pool The name of the storage pool
     * @param nodeId  Storage pool nodeId
     * @return Available node list
     */
    NodeDto listUnusedDisk(String pool, String nodeId);

    /**
     * Add a node to the storage pool
     *
     * @param nodeManageDTO Node Management Information
     * @return Operation result
     */
    boolean addNode(StoragePoolNodeManageDTO nodeManageDTO);

    /**
     * Remove nodes from the storage pool
     *
     * @param nodeManageDTO Node Management Information
     * @return Operation result
     */
    boolean removeNode(StoragePoolNodeManageDTO nodeManageDTO);

    /**
     * Add a disk to the storage pool
     *
     * @param diskManageDTO Disk Management Information
     * @return Operation result
     */
    boolean addDisk(StoragePoolDiskManageDTO diskManageDTO);

    /**
     * Remove the disk from the storage pool
     *
     * @param diskManageDTO Disk Management Information
     * @return Operation result
     */
    boolean removeDisk(StoragePoolDiskManageDTO diskManageDTO);

    /**
     * Remove the storage Pool
     *
     * @param poolDeleteDTO Storage Pool entity class
     * @return Operation result
     */
    boolean deletePool(StoragePoolDeleteDTO poolDeleteDTO);

    /**
     * Check if the storage pool is available
     *
     * @param pool The name of the storage pool
     * @return availability
     */
    boolean isPoolAvailable(String pool);

    /**
     * 删除存储池
     *
     * @param pool The name of the storage pool
     * @return Operation result
     */
    boolean purgePool(String pool);
}
