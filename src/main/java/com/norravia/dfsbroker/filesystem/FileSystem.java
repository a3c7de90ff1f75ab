/*
 * Holds a file system's name, its metadata and data pool identity, usage figures and running
 * status, with Lombok generating accessors and constructors. The static factory builds an instance
 * from a file-system status response. It takes the name from the first client, the pool name and
 * id from the pool list, and the status from the MDS map. It leaves the usage and capacity fields
 * unset.
 */
package com.norravia.dfsbroker.filesystem;

import com.norravia.common.constant.FileSystemPoolTypeEnum;
import com.norravia.common.constant.FileSystemStatusEnum;
import com.norravia.dfsbroker.filesystem.model.remote.FsStatusResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.util.ObjectUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "FileSystem对象", description = "文件系统")
public class FileSystem {

    private static final long serialVersionUID=1L;

    /**
     * 文件系统名称
     */
    @ApiModelProperty("文件系统名称")
    private String fsName;

    /**
     * 文件系统元数据存储池
     */
    @ApiModelProperty("元数据存储池")
    private String metadataPoolName;

    /**
     * 文件系统数据存储池id
     */
    @ApiModelProperty("数据存储池id")
    private Integer dataPoolId;

    /**
     * 文件系统数据存储池
     */
    @ApiModelProperty("数据存储池")
    private String dataPoolName;

    @ApiModelProperty("文件系统用量")
    private Long dataPoolUsedSize;

    @ApiModelProperty("文件系统容量")
    private Long dataPoolTotalSize;
    @ApiModelProperty("文件系统状态(0-停用,1-运行)")
    private Integer status;

    public static FileSystem fsStatusResponseParseFileSystem(FsStatusResponse fsStatusResponse) {
        // Returns null when the response is null or has no clients, because the name is read from
        // the first client.
        if(!ObjectUtils.isEmpty(fsStatusResponse) && !ObjectUtils.isEmpty(fsStatusResponse.getClients())){
            FileSystem fileSystem = new FileSystem();
            fileSystem.setFsName(fsStatusResponse.getClients().get(0).getFs());
            // If several pools share a type, the last matching pool overwrites the values set by
            // earlier ones.
            for (FsStatusResponse.PoolsDTO pool : fsStatusResponse.getPools()) {
                if(FileSystemPoolTypeEnum.METADATA.getMessage().equals(pool.getType())){
                    fileSystem.setMetadataPoolName(pool.getName());
                }
                if(FileSystemPoolTypeEnum.DATA.getMessage().equals(pool.getType())){
                    fileSystem.setDataPoolId(pool.getId());
                    fileSystem.setDataPoolName(pool.getName());
                }
            }
            // Status starts as ACTIVE and becomes FAILED when any MDS map entry's state equals the
            // FAILED message; the first such entry ends the scan.
            int status = FileSystemStatusEnum.ACTIVE.getStatus();
            for (FsStatusResponse.MdsmapDTO mdsmapDTO : fsStatusResponse.getMdsmap()) {
                if(FileSystemStatusEnum.FAILED.getMessage().equals(mdsmapDTO.getState())){
                    status = FileSystemStatusEnum.FAILED.getStatus();
                    break;
                }
            }
            fileSystem.setStatus(status);
            return fileSystem;
        }
        return null;
    }
}
