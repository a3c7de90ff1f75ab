/*
 * Carries the volume name, storage directory name and auth ID that the request classes read to
 * build their remote command bodies. Bean-validation groups check the two names only for create
 * and remove, while each request constructor repeats its own emptiness checks.
 */
package com.norravia.dfsbroker.storagedir.model.dto;

import com.norravia.common.constant.NameSchemeEnum;
import com.norravia.common.validator.DsmsValidateGroup;
import com.norravia.common.validator.GeneralParam;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StorageDirDTO {

    @NotBlank(message = "文件系统名称不能为空", groups = {DsmsValidateGroup.Create.class, DsmsValidateGroup.Remove.class})
    private String volName;

    @NotBlank(message = "存储目录名称不能为空", groups = {DsmsValidateGroup.Create.class, DsmsValidateGroup.Remove.class})
    @GeneralParam(nameSchemeEnum = NameSchemeEnum.STORAGE_DIR, groups = DsmsValidateGroup.Create.class)
    private String subName;

    /**
     * No constraint annotation guards authId; the authorize and deauthorize requests reject it
     * when it is null or empty.
     */
    private String authId;

    public StorageDirDTO(String volName) {
        this.volName = volName;
    }

    public StorageDirDTO(String volName, String subName) {
        this.volName = volName;
        this.subName = subName;
    }

}
