/*
 * Finds the current process name and checks whether it is the app's main process, caching the
 * first non-empty name in a shared field. resolveProcessName returns the cached name, else the
 * ActivityManager entry matching this pid, else the contents of /proc/<pid>/cmdline; an empty
 * result counts as not cached, so later calls try again.
 */
package com.homework.launchmanager.diagnostics

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * 进程名缓存工具。
 *
 * 说明：
 * - 集中缓存可避免重复访问系统服务
 *
 */

object ProcessNameResolver {
    private var cachedProcessName = ""

    fun getCachedProcessName(): String {
        return cachedProcessName
    }

    fun isMainProcess(context: Context): Boolean {
        // 带 ':' 后缀的是子进程
        val processName = resolveProcessName(context)
        // For example "com.app:push" returns false here, while "com.app" goes on to the package
        // name comparison.
        if (processName.contains(":")) {
            return false
        }
        return processName == context.packageName
    }

    private fun resolveProcessName(context: Context): String {
        val currentName = cachedProcessName
        if (!TextUtils.isEmpty(currentName)) {
            return currentName
        }

        try {
            val myPid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Any exception, such as one from a null process list, is caught below and falls
            // through to the /proc read.
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.pid == myPid) {
                    cachedProcessName = processInfo.processName
                    return cachedProcessName
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        cachedProcessName = readProcessNameFromProc()
        return cachedProcessName
    }

    private fun readProcessNameFromProc(): String {
        var buffer: BufferedReader? = null
        return try {
            buffer = BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/" + Process.myPid() + "/cmdline"),
                    "iso-8859-1",
                ),
            )
            val processNameBuilder = StringBuilder()
            var character = buffer.read()
            // Stops at the first NUL byte, which ends the first cmdline argument, or at end of
            // stream (-1).
            while (character > 0) {
                processNameBuilder.append(character.toChar())
                character = buffer.read()
            }
            processNameBuilder.toString()
        } catch (throwable: Throwable) {
            ""
        } finally {
            try {
                buffer?.close()
            } catch (ignore: Exception) {
            }
        }
    }
}
