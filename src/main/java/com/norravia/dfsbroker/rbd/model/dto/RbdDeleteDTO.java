/*
 * Identifies the single volume to delete by its pool name and volume name, and validation rejects
 * either one when it is blank.
 */
package com.norravia.dfsbroker.rbd.model.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RbdDeleteDTO {

    /**
     * 存储池名称
     */
    @NotBlank(message = "存储池名称不能为空")
    private String poolName;

    /**
     * 卷名称
     */
    @NotBlank(message = "存储卷名称不能为空")
    private String rbdName;
}
