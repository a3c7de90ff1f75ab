/*
 * Declares a public type with no fields or methods, so it holds no data.
 */
package com.norravia.dfsbroker.node.model.remote;

public class Labels {
}
