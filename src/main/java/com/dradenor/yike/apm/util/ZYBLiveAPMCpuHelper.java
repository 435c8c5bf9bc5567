/*
 * Reads CPU facts from the Linux sysfs tree under /sys/devices/system/cpu. The core count is
 * computed once into mCores when the class loads. Per-core maximum, minimum and current
 * frequencies are read from each core's cpufreq files. The frequency readers return strings and
 * keep "0" when a file cannot be opened or read.
 */
package com.dradenor.yike.apm.util;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ZYBLiveAPMCpuHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int BUFFER_SIZE = 512;
    /**
     * Starts at 1 but is overwritten by the static block, so after class loading it holds whatever
     * getNumberOfCPUCores returned, which can be 0.
     */
    public static int mCores = 1;// 初始化CPU个数

    static {
        // Runs once per class load; a fresh count needs a direct call to getNumberOfCPUCores.
        mCores = getNumberOfCPUCores();
    }

    /**
     * 统计所有CPU核数
     * */
    public static int getNumberOfCPUCores() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19413, new Class[0], Integer.TYPE)){
            return (Integer)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19413, new Class[0], Integer.TYPE);
        }else {
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                // Gingerbread 及以下按单核处理
                return 1;
            }
            int cores;
            try {
                // Counts the entries in the cpu directory whose names are cpu followed by digits,
                // one per core.
                cores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (PatchProxy.isSupport(new Object[]{pathname}, this, changeQuickRedirect, false, 19417, new Class[]{File.class}, Boolean.TYPE)){
                            return (Boolean)PatchProxy.accessDispatch(new Object[]{pathname}, this, changeQuickRedirect, false, 19417, new Class[]{File.class}, Boolean.TYPE);
                        }else {
                            String path = pathname.getName();
                            // Checks every character after the cpu prefix: cpu0 and cpu12 are
                            // accepted, while cpufreq and cpuidle fail at index 3.
                            if (path.startsWith("cpu")) {
                                for (int i = 3; i < path.length(); i++) {
                                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                                        return false;
                                    }
                                }
                                return true;
                            }
                            return false;
                        }
                    }
                }).length;
            } catch (SecurityException e) {
                // listFiles returns null when the directory cannot be listed, which throws
                // NullPointerException on length; that case and a SecurityException both report 0
                // cores.
                cores = 0;
            } catch (NullPointerException e) {
                cores = 0;
            }
            return cores;
        }
    }

    /**
     * 获取CPU最大频率（单位KHZ）
     * @param cpuIndex cpu索引
     * @return cpu最大频率
     *
     * “/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq” 存储最大频率的文件的路径
     */
    public static String getMaxCpuFrequence(int cpuIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 19414, new Class[]{Integer.TYPE}, String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 19414, new Class[]{Integer.TYPE}, String.class);
        }else {
            String result = "0";
            BufferedReader br = null;
            try {
                // Reads only the first line of the core's cpuinfo_max_freq file; a missing file,
                // as for an index with no such core, throws FileNotFoundException and leaves "0".
                br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq"));
                String line;
                if ((line = br.readLine()) != null) {
                    // An empty first line also maps to "0", so "0" means unknown rather than a
                    // real frequency.
                    result = !TextUtils.isEmpty(line) ? line : "0";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                // br is still null if the FileReader constructor threw, so only a reader that was
                // opened gets closed.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    /**
     * 获取CPU最小频率（单位KHZ）
     */
    public static String getMinCpuFrequency(int cpuIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 19415, new Class[]{Integer.TYPE}, String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 19415, new Class[]{Integer.TYPE}, String.class);
        }else {
            String result = "0";
            BufferedReader br = null;
            try {
                // Same first-line read as getMaxCpuFrequence, against cpuinfo_min_freq.
                br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_min_freq"));
                String line;
                if ((line = br.readLine()) != null) {
                    result = !TextUtils.isEmpty(line) ? line : "0";
                }
            } catch (IOException e) {
                 e.printStackTrace();
            }finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    /**
     * 实时获取CPU当前频率（单位KHZ）每个CPU不同
     * scaling_cur_freq 当前频率
     */
    public static String getCurrentCpuFrequency(int cpuIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 19416, new Class[]{Integer.TYPE}, String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{new Integer(cpuIndex)}, null, changeQuickRedirect, true, 19416, new Class[]{Integer.TYPE}, String.class);
        }else {
            String result = "0";
            BufferedReader result_br = null;
            // Unlike the max and min readers, this reads scaling_cur_freq, which changes as the
            // core is scaled, so successive calls can differ.
            String cmd = "/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/scaling_cur_freq";
            try {
                result_br = new BufferedReader(new FileReader(cmd));
                // Surrounding whitespace is trimmed from the first line. FileNotFoundException is
                // caught before its superclass IOException, and both just print the trace and keep
                // "0".
                result = result_br.readLine().trim();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (result_br != null) {
                    try {
                        result_br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

}
