/*
 * Holds one thread's CPU rate, its name and an optional stack trace, and renders them through
 * toString.
 */
package com.dradenor.yike.lib.performance.cpu;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ThreadCpu {
    public static ChangeQuickRedirect changeQuickRedirect;
    String threadName;
    float cpuRate;
    String stackTrace;

    public ThreadCpu(String threadName, float cpuRate) {

        this.cpuRate = cpuRate;
        String packageName = AppContext.getContext().getPackageName();
        // Any thread name found inside the app's package name is stored as main; for package
        // com.example.demo, a thread named demo becomes main. A null name throws
        // NullPointerException here. stackTrace is not set in the constructor, so toString prints
        // null for it until package code assigns it.
        if (packageName.contains(threadName)) {
            this.threadName = "main";
        } else {
            this.threadName = threadName;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20243, new Class[0], String.class);
        return result.isSupported ? (String) result.result : "ThreadCpu{" +
                "threadName='" + threadName + '\'' +
                ", cpuRate=" + cpuRate +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
    }
}
