/*
 * Process.is64Bit exists from API 23. Below that, the os.arch property decides, so "aarch64"
 * counts as 64-bit and "armv7l" does not.
 */
package com.baidu.homework.base;

import android.os.Build;
import android.os.Process;

/**
 * The ABI that this process runs as (CpuAbi tells what the device can run).
 */
public class ProcessAbi {
    public static final ProcessAbi instance = new ProcessAbi();

    public boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return System.getProperty("os.arch", "").contains("64");
    }
}
