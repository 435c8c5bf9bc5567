/*
 * Adds nothing to IoUtils; its static close helpers are reachable under this name.
 */
package com.baidu.homework.common.utils;

public class StreamUtils extends IoUtils {
}
