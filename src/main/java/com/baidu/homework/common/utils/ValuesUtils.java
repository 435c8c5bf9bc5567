/*
 * Null or zero-length counts as empty; a string of spaces does not.
 */
package com.baidu.homework.common.utils;

public class ValuesUtils {
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
