/*
 * Reads the device's total RAM from the first line of /proc/meminfo and returns it in the
 * kilobytes that file reports, or 0 when reading or parsing fails.
 */
package com.dradenor.yike.apm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ZYBLiveAPMSystemUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getTotalMemorySize() {
        // When the Robust redirect reports isSupported, its result is returned and the file is
        // never opened.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19431, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        BufferedReader bufferedReader = null;
        long totalMemory = 0L;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
            // Only the first line is read; for example "MemTotal:        3809036 kB" becomes
            // "3809036", so the result is 3809036.
            String readLine = bufferedReader.readLine();
            // Keeps only the digits of the MemTotal line.
            totalMemory = Integer.parseInt(readLine.substring(readLine.indexOf("MemTotal:")).replaceAll("\\D+", ""));
        } catch (Exception e) {
            // A missing line (null), a first line without "MemTotal:" (substring(-1) throws) or a
            // value above Integer.MAX_VALUE all end here, leaving totalMemory at 0.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return totalMemory;
    }
}
