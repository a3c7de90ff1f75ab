/*
 * Carries the request for creating an rbd volume. Bean validation rejects a blank pool or volume
 * name and a null size or mode. rbdName is also checked against the STORAGE_VOLUME naming scheme,
 * and dataPoolName has no constraint, so it may be null.
 */
package com.norravia.dfsbroker.rbd.model.dto;

import com.norravia.common.constant.NameSchemeEnum;
import com.norravia.common.validator.GeneralParam;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Lombok generates accessors, equals/hashCode, a builder and both constructors; the annotations
 * take effect only when a caller runs validation.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RbdCreateDTO {

    /**
     * 父亲池名称
     */
    @NotBlank(message = "元数据池名称不能为空")
    private String poolName;

    /**
     * rbd的名称
     */
    @NotBlank(message = "存储卷名称不能为空")
    @GeneralParam(nameSchemeEnum = NameSchemeEnum.STORAGE_VOLUME)
    private String rbdName;

    /**
     * rbd的容量
     */
    @NotNull(message = "存储卷容量不能为空")
    private Double rbdSize;

    /**
     * 二级池名称
     */
    private String dataPoolName;

    /**
     * 创建模式
     */
    @NotNull(message = "存储卷模式不能为空")
    private Boolean basedOnEra;
}
