/*
 * Identifies the storage pool to delete by name, together with its type.
 */
package com.norravia.dfsbroker.storagepool.model.dto;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class StoragePoolDeleteDTO {

    @NotBlank(message = "存储池名称不能为空")
    private String poolName;

    /**
     * The type is a primitive int with no constraint, so an absent value becomes 0.
     */
    private int poolType;

}
