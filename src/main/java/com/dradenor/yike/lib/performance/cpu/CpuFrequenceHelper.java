/*
 * Static helpers that read CPU data from Linux sysfs under /sys/devices/system/cpu. The core count
 * is found once in the static initializer by counting cpu<N> directory entries, and it is kept in
 * mCores. The three frequency methods take a zero-based core index and return the first line of
 * that core's cpufreq file as text, which the kernel writes in kHz, falling back to "0" when the
 * file can't be read. Maximum and minimum come from the output of a /system/bin/cat process; the
 * current value comes from opening the file directly.
 */
package com.dradenor.yike.lib.performance.cpu;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuFrequenceHelper {
    private static final int BUFFER_SIZE = 512;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Core count computed once when the class loads; it is 0, not 1, if the sysfs listing failed.
     */
    public static int mCores;

    static {
        // The 1 is overwritten on the next line by whatever getNumberOfCPUCores returns, including
        // 0.
        mCores = 1;
        mCores = getNumberOfCPUCores();
    }

    public static int getNumberOfCPUCores() {
        int numOfCpuCores = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20227, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // API 10 and older return 1 without touching sysfs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        try {
            // Count the "cpu<N>" entries in sysfs
            numOfCpuCores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean accept(File pathname) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pathname}, this, changeQuickRedirect, false, 20231, new Class[]{File.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }
                    String path = pathname.getName();
                    if (path.startsWith("cpu")) {
                        // Index 3 skips the "cpu" prefix; a name that is exactly "cpu" has no
                        // characters left to check and is accepted.
                        for (int i = 3; i < path.length(); i++) {
                            if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (SecurityException e) {
        } catch (NullPointerException e) {
        }
        // Stays 0 after a SecurityException or an unreadable directory.
        return numOfCpuCores;
    }

    public static String getMaxCpuFrequence(int cpuIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 20228, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // "0" is returned if the process can't start or prints nothing.
        String result = "0";
        BufferedReader bufferedReader = null;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            // TextUtils.isEmpty also treats a null line as empty; that happens when cat prints
            // nothing to stdout, for example for an index with no such file, since the index is
            // never checked.
            if (!TextUtils.isEmpty(line)) {
                result = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getMinCpuFrequency(int cpuIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 20229, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "0";
        BufferedReader bufferedReader = null;
        try {
            // Same flow as getMaxCpuFrequence, reading cpuinfo_min_freq instead.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_min_freq"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            if (!TextUtils.isEmpty(line)) {
                result = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getCurrentCpuFrequency(int cpuIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 20230, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BufferedReader bufferedReader = null;
        try {
            try {
                // Reads the file directly rather than through a cat process.
                bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/scaling_cur_freq"));
                // An empty file makes readLine return null and trim throw NullPointerException,
                // which skips the IOException handlers and reaches the outer catch.
                String result = bufferedReader.readLine().trim();
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                return "0";
            } catch (IOException e) {
                e.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                return "0";
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            throw th;
        }
    }
}
