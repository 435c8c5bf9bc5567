/*
 * Wraps one native log handle per instance. generateArcLog loads c++_shared and arcbase, then asks
 * native code for a handle built from a data directory and a cache directory. Each instance method
 * forwards its argument, together with that handle, to the matching native function. Library
 * loading prefers an ILibraryLoad set through setLibraryLoadImpl and falls back to
 * System.loadLibrary. Instance methods synchronize on the instance and skip the native call once
 * release has run, so a destroyed handle is not passed on. Most public methods first give Robust's
 * PatchProxy the chance to replace their body.
 */
package com.syronix.arccore.arc_log;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arccore.arc_log.core_interface.IEventZip;
import com.syronix.arccore.arc_log.core_interface.ILibraryLoad;

public class ArcLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared across all instances and guarded by the ArcLog.class lock; set only after the
     * ILibraryLoad path succeeds.
     */
    private static boolean sIsLoaded = false;
    /**
     * Static, so one loader serves every instance; it is consulted only while sIsLoaded is false.
     */
    private static ILibraryLoad mLibraryLoadImpl;
    /**
     * Native handle returned by arc_generateHandler; it is passed unchanged to every handle-taking
     * native call and destroyed by release.
     */
    private long mArcLogHandler = 0;
    /**
     * Set once by release and never cleared; each instance method reads it under the instance lock
     * before touching the handle.
     */
    private boolean mIsReleased = false;

    private ArcLog() {
    }

    /**
     * Loads the libraries before requesting the handle, because arc_generateHandler is native and
     * needs arcbase present.
     */
    private ArcLog(String dataDir, String cacheDir) {
        loadLibrary();
        mArcLogHandler = arc_generateHandler(dataDir, cacheDir);
    }

    private static void loadLibrary() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9667, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (ArcLog.class) {
            if (!sIsLoaded) {
                boolean isDebug = false;
                // The injected loader goes first; if either of its two loads throws, isDebug stays
                // false and the System.loadLibrary fallback below runs.
                if (mLibraryLoadImpl != null) {
                    try {
                        mLibraryLoadImpl.loadLibrary("c++_shared");
                        mLibraryLoadImpl.loadLibrary("arcbase");
                        isDebug = true;
                    } catch (Throwable throwable) {
                        Log.d("ArcBase", "soload:" + throwable.getMessage());
                    }
                }
                // The fallback loads each library in its own try block, logging and swallowing
                // failures, so arcbase is still attempted when c++_shared fails.
                if (!isDebug) {
                    try {
                        System.loadLibrary("c++_shared");
                        Log.d("ArcBase", "soload:c++_shared load success!");
                    } catch (Throwable e) {
                        Log.d("ArcBase", "soload:c++_shared load failed " + e.getMessage());
                    }
                    try {
                        System.loadLibrary("arcbase");
                        Log.d("ArcBase", "soload:arcbase load success!");
                    } catch (Throwable e) {
                        Log.d("ArcBase", "soload:arcbase load failed" + e.getMessage());
                    }
                }
                // Only the injected-loader path sets isDebug, so after a fallback load sIsLoaded
                // stays false and the next loadLibrary call repeats the loads.
                if (isDebug) {
                    sIsLoaded = true;
                }
            }
        }
    }

    private native static void arc_arcNow(long handler);
    private native static void arc_awake(long handler);
    /**
     * Its result becomes mArcLogHandler, the value every other handle-taking native below
     * receives.
     */
    private native static long arc_generateHandler(String dataDir, String cacheDir);
    private native static int getVersion();
    private native static void arc_setBufferSize(long handler, long bufferSize);
    private native static void arc_setDataFilePrefix(long handler, String prefix);
    private native static void arc_setEventAfterZip(long handler, IEventZip eventZip);
    private native static void arc_setExpiredTime(long handler, long expiredTime);
    private native static void arc_setFileHeader(long handler, ArcLogHeaderInfo headerInfo);
    private native static void arc_setFileMaxSize(long handler, long fileMaxSize);
    private native static void arc_setLessonID(long handler, String lessonID);
    private native static void arc_setLogPrintSwitch(long handler, boolean printSwitch);
    private native static void arc_setUserID(long handler, String userID);
    private native static void arc_setWriteDiskPeriod(long handler, long period);
    private native static void arc_setZipSwitch(long handler, boolean zipSwitch);
    private native static void arc_start(long handler);
    private native static void arc_writeData(long handler, byte[] data);
    private native static void arc_writeLogData(long handler, ArcLogInfo info, byte[] data);
    private native static void arc_destroy(long handler);

    /**
     * Neither synchronized nor patchable; the loader takes effect on the next loadLibrary call
     * that finds sIsLoaded false.
     */
    public static void setLibraryLoadImpl(ILibraryLoad libraryLoadImpl) {
        mLibraryLoadImpl = libraryLoadImpl;
    }

    public static int getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9668, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Loads the library first because getVersion is native and may be called before any ArcLog
        // has been created.
        loadLibrary();
        return getVersion();
    }

    /**
     * Synchronized on the class, so concurrent callers create their handles one at a time.
     */
    public synchronized static ArcLog generateArcLog(String dataDir, String cacheDir) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataDir, cacheDir}, null, changeQuickRedirect, true, 9669, new Class[]{String.class, String.class}, ArcLog.class);
        if (proxy.isSupported) {
            return (ArcLog) proxy.result;
        }
        return new ArcLog(dataDir, cacheDir);
    }

    /**
     * Delegates to release, so destroying the same ArcLog twice is harmless; arcLog must not be
     * null, or release throws NullPointerException.
     */
    public synchronized static void destroyArcLog(ArcLog arcLog) {
        if (PatchProxy.proxy(new Object[]{arcLog}, null, changeQuickRedirect, true, 9670, new Class[]{ArcLog.class}, Void.TYPE).isSupported) {
            return;
        }
        arcLog.release();
    }

    /**
     * Sets the flag before destroying so the other guarded methods stop using the handle. A second
     * call returns at the flag check, so the handle is destroyed only once.
     */
    public synchronized void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9671, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        mIsReleased = true;
        arc_destroy(mArcLogHandler);
    }

    /**
     * Like every setter below, does nothing after release and otherwise forwards to its native
     * function with this instance's handle.
     */
    public synchronized void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9672, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_start(mArcLogHandler);
    }

    public synchronized void awake() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9673, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_awake(mArcLogHandler);
    }

    public synchronized void setFileHeader(ArcLogHeaderInfo logHeaderInfo) {
        if (PatchProxy.proxy(new Object[]{logHeaderInfo}, this, changeQuickRedirect, false, 9674, new Class[]{ArcLogHeaderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setFileHeader(mArcLogHandler, logHeaderInfo);
    }

    public synchronized void setDataFilePrefix(String prefix) {
        if (PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 9675, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setDataFilePrefix(mArcLogHandler, prefix);
    }

    /**
     * The size, buffer, expiry and period setters pass their long values straight through; no
     * range or sign check is made on the Java side.
     */
    public synchronized void setFileMaxSize(long fileMaxSize) {
        if (PatchProxy.proxy(new Object[]{new Long(fileMaxSize)}, this, changeQuickRedirect, false, 9676, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setFileMaxSize(mArcLogHandler, fileMaxSize);
    }

    public synchronized void setBufferSize(long bufferSize) {
        if (PatchProxy.proxy(new Object[]{new Long(bufferSize)}, this, changeQuickRedirect, false, 9677, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setBufferSize(mArcLogHandler, bufferSize);
    }

    public synchronized void setExpiredTime(long expiredTime) {
        if (PatchProxy.proxy(new Object[]{new Long(expiredTime)}, this, changeQuickRedirect, false, 9678, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setExpiredTime(mArcLogHandler, expiredTime);
    }

    public synchronized void setWriteDiskPeriod(long period) {
        if (PatchProxy.proxy(new Object[]{new Long(period)}, this, changeQuickRedirect, false, 9679, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setWriteDiskPeriod(mArcLogHandler, period);
    }

    public synchronized void setZipSwitch(boolean zipSwitch) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(zipSwitch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9680, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setZipSwitch(mArcLogHandler, zipSwitch);
    }

    public synchronized void setLogPrintSwitch(boolean printSwitch) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(printSwitch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9681, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setLogPrintSwitch(mArcLogHandler, printSwitch);
    }

    /**
     * Passes eventZip to native code as given; no null check is done here.
     */
    public synchronized void setEventAfteZip(IEventZip eventZip) {
        if (PatchProxy.proxy(new Object[]{eventZip}, this, changeQuickRedirect, false, 9682, new Class[]{IEventZip.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setEventAfterZip(mArcLogHandler, eventZip);
    }

    /**
     * Synchronized, so a concurrent release() cannot destroy the handle between the mIsReleased
     * check and arc_writeLogData.
     */
    public synchronized void writeLogData(ArcLogInfo info, byte[] data) {
        // Passes info and data unchanged; no null or length checks are made in Java.
        if (PatchProxy.proxy(new Object[]{info, data}, this, changeQuickRedirect, false, 9683, new Class[]{ArcLogInfo.class, byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_writeLogData(mArcLogHandler, info, data);
    }

    /**
     * Synchronized against release() in the same way as writeLogData.
     */
    public synchronized void writeData(byte[] data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9684, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_writeData(mArcLogHandler, data);
    }

    /**
     * Synchronized against release() in the same way as the write methods.
     */
    public synchronized void arcNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9685, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_arcNow(mArcLogHandler);
    }

    /**
     * setUserID and setLessonID hand their strings to native code as given, without a null check.
     */
    public synchronized void setUserID (String userID) {
        if (PatchProxy.proxy(new Object[]{userID}, this, changeQuickRedirect, false, 9686, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setUserID(mArcLogHandler, userID);
    }

    public synchronized void setLessonID (String lessonID) {
        if (PatchProxy.proxy(new Object[]{lessonID}, this, changeQuickRedirect, false, 9687, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        arc_setLessonID(mArcLogHandler, lessonID);
    }

}
