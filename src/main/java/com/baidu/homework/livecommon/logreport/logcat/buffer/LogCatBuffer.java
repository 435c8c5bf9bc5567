/*
 * Holds log models in memory until they are drained. The buffer has no locking, so callers must
 * confine it to one thread; LogCatCache reaches it only from the handler thread.
 */
package com.baidu.homework.livecommon.logreport.logcat.buffer;

import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LogCatBuffer
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<LogCatModel> pending;
    private ArrayList<LogCatModel> drained;

    public LogCatBuffer()
    {
        pending = new ArrayList<>(10);
        drained = new ArrayList<>(10);
    }

    /**
     * Returns the same drained list on every call. The next drain() clears it, so a caller must
     * copy the entries or finish with them before draining again. An empty buffer returns an empty
     * list.
     */
    public List<LogCatModel> drain()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7250, new Class[0], List.class);
        if (proxyResult.isSupported)
        {
            return (List) proxyResult.result;
        }
        drained.clear();
        if (pending.size() > 0)
        {
            drained.addAll(pending);
        }
        pending.clear();
        return drained;
    }

    public void add(LogCatModel logCatModel)
    {

        if (PatchProxy.proxy(new Object[]{logCatModel}, this, changeQuickRedirect, false, 7251, new Class[]{LogCatModel.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // Null models are skipped, so no entry in pending is ever null.
        if (logCatModel == null)
        {
            return;
        }
        pending.add(logCatModel);
    }
}
