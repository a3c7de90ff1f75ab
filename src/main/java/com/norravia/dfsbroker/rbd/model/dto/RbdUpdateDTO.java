/*
 * Carries a new capacity for an existing volume, addressed by pool name and volume name.
 * Validation rejects blank names and a null size.
 */
package com.norravia.dfsbroker.rbd.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The all-args constructor takes pool, name and size in that declaration order.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RbdUpdateDTO {
    /**
     * 池名称
     */
    @NotBlank(message = "存储池名称不能为空")
    private String poolName;

    /**
     * rbd名称
     */
    @NotBlank(message = "存储卷名称不能为空")
    private String rbdName;

    /**
     * rbd的容量
     */
    @NotNull(message = "存储卷容量不能为空")
    private Double rbdSize;
}
