package com.norravia.dfsbroker.auth.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 认证数据传输对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AuthDTO {

    /**
     * 认证实体，例如 client.admin
     */
    private String entity;
}
