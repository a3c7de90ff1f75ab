/*
 * Describes a storage directory with its filesystem, name, path, used and total size, access
 * account, key and monitor addresses. Lombok generates the accessors, constructors and builder,
 * and the static factory fills only path, used bytes and monitor addresses from a subvolume info
 * reply.
 */
package com.norravia.dfsbroker.storagedir.model;

import com.norravia.dfsbroker.storagedir.model.remote.SubvolumeInfoResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.util.ObjectUtils;

/**
 * 存储目录实体
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel(value = "StorageDir对象", description = "存储目录")
public class StorageDir {

    private static final long serialVersionUID=1L;

    @ApiModelProperty(value = "文件系统名称")
    private String fsName;

    @ApiModelProperty(value = "存储目录名称")
    private String storageDirName;

    @ApiModelProperty(value = "存储目录路径")
    private String storageDirPath;

    @ApiModelProperty(value = "存储目录用量")
    private Long storageDirUsedSize;

    @ApiModelProperty(value = "存储目录容量")
    private Long storageDirTotalSize;

    @ApiModelProperty(value = "存储目录帐号")
    private String storageDirAuthId;

    @ApiModelProperty(value = "存储目录帐号密钥")
    private String storageDirAuthKey;

    @ApiModelProperty(value = "存储目录服务地址")
    private String storageDirMonAddrs;

    public static StorageDir subvolumeInfoResponseParseStorageDir(SubvolumeInfoResponse subvolumeInfo) {

        // A null reply yields a StorageDir with every field null rather than null itself, so
        // callers can read fields without a null check.
        if (ObjectUtils.isEmpty(subvolumeInfo)) {
            return new StorageDir();
        }

        // Monitor addresses are joined with commas, so a list of "a" and "b" becomes "a,b";
        // String.join throws if the list itself is null.
        String storageDirMonAddrs = String.join(",", subvolumeInfo.getMonAddrs());

        // Name, total size, filesystem name and auth fields stay null and must be set by the
        // caller if needed.
        return StorageDir.builder()
                .storageDirPath(subvolumeInfo.getPath())
                .storageDirUsedSize(subvolumeInfo.getBytesUsed())
                .storageDirMonAddrs(storageDirMonAddrs)
                .build();
    }
}
