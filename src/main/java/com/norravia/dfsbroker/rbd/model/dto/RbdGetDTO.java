/*
 * Names the volume to look up by pool name and volume name, each rejected when blank; unlike the
 * create request, no naming-scheme check applies.
 */
package com.norravia.dfsbroker.rbd.model.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RbdGetDTO {
    /**
     * 卷所在池名称
     */
    @NotBlank(message = "存储池名称不能为空")
    private String poolName;

    /**
     * 卷名称
     */
    @NotBlank(message = "存储卷名称不能为空")
    private String rbdName;
}
