/*
 * Holds the adjustable stored-event count at which UbaCountChecker starts an upload.
 */
package com.homework.lib_uba.function.uba;

/**
 * 本地数据达到recordLimit条时，触发上传
 */

public class UbaConfig {
    public static int recordLimit = 50;
}
