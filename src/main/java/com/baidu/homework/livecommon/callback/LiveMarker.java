/*
 * Empty marker interface: implementing it adds no methods.
 */
package com.baidu.homework.livecommon.callback;

public interface LiveMarker {
}
