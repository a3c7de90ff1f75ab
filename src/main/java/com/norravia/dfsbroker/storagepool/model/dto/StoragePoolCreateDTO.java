/*
 * Carries the request for creating a storage pool: name, type and the pg and pgp counts, all
 * required. Bean Validation rejects missing values before the data is used, and Lombok supplies
 * getters, chainable setters that return this, and both constructors.
 */
package com.norravia.dfsbroker.storagepool.model.dto;

import com.norravia.common.constant.NameSchemeEnum;
import com.norravia.common.validator.GeneralParam;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class StoragePoolCreateDTO {

    /**
     * Besides rejecting a null, empty or whitespace-only name, the name is also checked by the
     * custom GeneralParam constraint under the STORAGE_POOL naming scheme.
     */
    @NotBlank(message = "存储池名称不能为空")
    @GeneralParam(nameSchemeEnum = NameSchemeEnum.STORAGE_POOL)
    private String poolName;

    @NotNull(message = "存储池类型不能为空")
    private Integer poolType;

    /**
     * Only presence is checked, so a zero or negative count still passes validation.
     */
    @NotNull(message = "pg数不能为空")
    private Integer pgNum;

    @NotNull(message = "pgp数不能为空")
    private Integer pgpNum;

}
