/*
 * Finds the current process name by trying, in order, Application.getProcessName on API 28 and
 * above, a reflective call to ActivityThread.currentProcessName, and then reading
 * /proc/<pid>/cmdline. The first non-empty result is cached in a static field. It also checks once
 * whether the class ohos.utils.system.SystemCapability can be loaded and caches the answer as a
 * tri-state int.
 */
package com.bytedance.apm.common.utility;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.apm.common.utility.io.IoUtils;
import com.bytedance.apm.common.utility.reflect.Reflector;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
    private static String processName;
    /**
     * -1 means not checked yet, 1 means the class loaded, and 0 means it did not or the lookup
     * threw.
     */
    private static int sHarmonyState = -1;

    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The last fallback's result is cached even if it is null or empty, and an empty cache
        // makes the next call try all three sources again.
        processName = getProcessNameFromProc();
        return processName;
    }

    private static String getProcessNameFromApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    private static String getProcessNameFromActivityThread() {
        String result = null;
        try {
            return (String) Reflector.on("android.app.ActivityThread").call("currentProcessName").get();
        } catch (Throwable th) {
            th.printStackTrace();
            return result;
        }
    }

    private static String getProcessNameFromProc() {
        String result;
        BufferedReader bufferedReader = null;
        try {
            // ISO-8859-1 maps each byte to one char, so reading byte by byte keeps the characters
            // intact.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            // cmdline is NUL-terminated; read up to the first NUL
            while (true) {
                int read = bufferedReader.read();
                // read() returns -1 at end of stream, so either the first NUL or EOF ends the
                // loop, and only the first argument is kept.
                if (read <= 0) {
                    break;
                }
                sb.append((char) read);
            }
            result = sb.toString();
        } catch (Throwable th) {
            // On any failure the reader is closed and null is returned, leaving getProcessName
            // with an empty cache.
            IoUtils.closeQuietly(bufferedReader);
            return null;
        }
        IoUtils.closeQuietly(bufferedReader);
        return result;
    }

    public static boolean isHarmonyOs() {
        if (sHarmonyState != -1) {
            return sHarmonyState == 1;
        }
        try {
            if (Class.forName("ohos.utils.system.SystemCapability") != null) {
                sHarmonyState = 1;
            } else {
                sHarmonyState = 0;
            }
        } catch (Throwable th) {
            // Class.forName throws when the class is absent, so a missing class lands here and is
            // recorded as 0.
            sHarmonyState = 0;
        }
        return sHarmonyState == 1;
    }
}
