/*
 * Owns one LogCatThread, started in the constructor, and forwards each call to it, so the work
 * runs later on that thread rather than on the caller's thread. setListener delivers one batch,
 * enqueue buffers a model, and flush writes the buffered models to disk. requeue drops the last
 * batch and deletes the disk packs that batch drew from, while persist writes the in-memory share
 * of the last batch back to disk.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import com.baidu.homework.livecommon.logreport.LogReportConfig;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogCatManager implements LogCatListener
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private LogCatThread thread;

    public LogCatManager(LogReportConfig logReportConfig)
    {
        // The thread field is still unset when the constructor runs, so each manager creates and
        // starts its own thread.
        if (thread == null || !thread.isAlive())
        {
            thread = new LogCatThread("logcat_thread", logReportConfig);
            thread.start();
        }
    }

    public void setListener(Callback listener)
    {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 7238, new Class[]{Callback.class}, Void.TYPE).isSupported)
        {
            return;
        }
        thread.setListener(listener);
    }

    public void enqueue(LogCatModel model)
    {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 7239, new Class[]{LogCatModel.class}, Void.TYPE).isSupported)
        {
            return;
        }
        thread.enqueue(model);
    }

    public void flush()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7240, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        thread.flush();
    }

    public void requeue()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7241, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        thread.requeue();
    }

    public void persist()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7242, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        thread.persist();
    }
}
