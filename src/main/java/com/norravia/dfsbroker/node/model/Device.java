package com.norravia.dfsbroker.node.model;

/**
 * 节点磁盘. Has no fields: no code of this library fills or reads a node's devices.
 */
public class Device {
}
