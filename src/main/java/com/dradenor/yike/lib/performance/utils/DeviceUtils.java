/*
 * Reports total device RAM in kilobytes, read from the MemTotal entry on the first line of
 * /proc/meminfo, or 0 when it cannot be read or parsed.
 */
package com.dradenor.yike.lib.performance.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static long getTotalMemorySize() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20301, new Class[0], Long.TYPE);
		if (result.isSupported) {
			return ((Long) result.result).longValue();
		}
		long memTotalKb = 0;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
			// first line of /proc/meminfo is "MemTotal: <n> kB"
			String readLine = bufferedReader.readLine();
			// Every non-digit run is removed, so "MemTotal:  3874552 kB" becomes 3874552; a
			// missing label, a null line or a value above Integer.MAX_VALUE throws and leaves 0.
			memTotalKb = (long) Integer.parseInt(readLine.substring(readLine.indexOf("MemTotal:")).replaceAll("\\D+", ""));
		} catch (Exception e) {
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
		return memTotalKb;
	}

}
