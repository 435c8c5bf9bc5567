/*
 * Runs a HandlerThread that turns every public call into a message, so the cache and its buffer
 * are touched only from this one thread, in the order the calls were made. Callers never wait:
 * enqueue, flush, requeue, persist and setListener each post one message and return. The nested
 * handler decodes each message and calls the matching LogCatCache method; for a flush-pending
 * message it hands the batch it took to the listener.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.livecommon.logreport.LogReportConfig;
import com.baidu.homework.livecommon.logreport.logcat.buffer.LogCatCache;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.List;

public class LogCatThread extends HandlerThread
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in start(), so every method that posts a message depends on start() having run
     * first.
     */
    private LogCatHandler handler;
    private LogCatCache cacheManager;
    /**
     * Written on the caller's thread and read on the handler thread when a flush-pending message
     * arrives.
     */
    private LogCatListener.Callback listener;

    public LogCatThread(String name, LogReportConfig logReportConfig)
    {
        super(name);
        cacheManager = new LogCatCache(logReportConfig);
    }

    @Override
    public void start()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7243, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        super.start();
        // getLooper() waits until the thread's looper exists, so the handler is bound to this
        // thread and not to the caller's.
        handler = new LogCatHandler(getLooper(), this, cacheManager);
    }

    public void setListener(LogCatListener.Callback listener)
    {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 7244, new Class[]{LogCatListener.Callback.class}, Void.TYPE).isSupported)
        {
            return;
        }

        // A null listener is ignored. The previous listener stays in place, and no batch is taken.
        if (listener == null)
        {
            return;
        }
        this.listener = listener;
        // Setting a listener also schedules one take() from the cache, whose batch goes to that
        // listener on the handler thread.
        Message message = handler.obtainMessage();
        message.what = LogCatHandler.MESSAGE_FLUSH_PENDING;
        handler.sendMessage(message);
    }

    public void enqueue(LogCatModel logCatModel)
    {
        if (PatchProxy.proxy(new Object[]{logCatModel}, this, changeQuickRedirect, false, 7245, new Class[]{LogCatModel.class}, Void.TYPE).isSupported)
        {
            return;
        }

        // A null model is dropped here, before a message is posted for it.
        if (logCatModel == null)
        {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = LogCatHandler.MESSAGE_ENQUEUE;
        message.obj = logCatModel;
        handler.sendMessage(message);
    }

    public void flush()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7246, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = LogCatHandler.MESSAGE_FLUSH_TO_DISK;
        handler.sendMessage(message);
    }

    public void requeue()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7247, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = LogCatHandler.MESSAGE_RESTORE;
        handler.sendMessage(message);
    }

    public void persist()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7248, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = LogCatHandler.MESSAGE_PERSIST_PENDING;
        handler.sendMessage(message);
    }

    public static class LogCatHandler extends Handler
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Both references are weak, but the thread keeps its cache in a field. The cache therefore
         * stays reachable for as long as the thread does.
         */
        private WeakReference<LogCatThread> threadRef;
        private WeakReference<LogCatCache> cacheManagerRef;

        /**
         * Distinct codes matched against msg.what in handleMessage. Any other code falls through
         * to the default case and does nothing.
         */
        private final static int MESSAGE_ENQUEUE = 0x11001;
        private final static int MESSAGE_FLUSH_PENDING = 0x11010;
        private final static int MESSAGE_FLUSH_TO_DISK = 0x11100;
        private final static int MESSAGE_RESTORE = 0x11110;
        private final static int MESSAGE_PERSIST_PENDING = 0x10000;

        public LogCatHandler(Looper looper, LogCatThread thread, LogCatCache cacheManager)
        {
            super(looper);
            threadRef = new WeakReference<>(thread);
            cacheManagerRef = new WeakReference<>(cacheManager);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7249, new Class[]{Message.class}, Void.TYPE).isSupported)
            {
                return;
            }
            // If either reference has been cleared, the message is dropped without touching the
            // cache.
            LogCatThread thread = threadRef.get();
            if (thread == null)
            {
                return;
            }
            LogCatCache cacheManager = cacheManagerRef.get();
            if (cacheManager == null)
            {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what)
            {
                case MESSAGE_PERSIST_PENDING:
                    cacheManager.persistPending();
                    break;
                case MESSAGE_ENQUEUE:
                    cacheManager.add((LogCatModel) msg.obj);
                    break;
                case MESSAGE_FLUSH_PENDING:
                    // Without a listener, nothing is taken, and the buffered models stay in
                    // memory.
                    if (thread.listener != null)
                    {
                        List<LogCatModel> pendingList = cacheManager.take();
                        thread.listener.onLogs(pendingList);
                    }
                    break;
                // Moves everything still in the buffer to disk without handing it to a listener.
                case MESSAGE_FLUSH_TO_DISK:
                    cacheManager.flushToDisk();
                    break;
                case MESSAGE_RESTORE:
                    cacheManager.restore();
                    break;
                default:
                    break;
            }
        }
    }
}
