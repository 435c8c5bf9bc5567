/*
 * Marker sub-interface of ResultCallback that adds no methods of its own.
 */
package com.baidu.homework.common.callback;

public interface DetailedResultCallback extends ResultCallback {
}
