package com.norravia.common.model;

/**
 * Paging parameters of the service interfaces; their implementations are not part of this library.
 */
public class PageParam {
}
