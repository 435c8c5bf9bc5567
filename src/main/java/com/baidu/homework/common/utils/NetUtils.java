package com.baidu.homework.common.utils;

/** {@link NetworkUtils} under the name that the live and A/B-test code use. */
public class NetUtils extends NetworkUtils {
}
