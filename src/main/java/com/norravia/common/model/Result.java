package com.norravia.common.model;

/**
 * Result wrapper of the service interfaces; their implementations are not part of this library.
 */
public class Result<T> {
}
