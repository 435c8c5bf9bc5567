/*
 * Runs one background worker that drains a queue of upload requests for locally stored dot data.
 * getInstance lazily builds the manager, whose constructor creates, names and starts the worker
 * thread, and timerUpload fills a pooled DotRequest and enqueues it. The worker blocks on the
 * queue and hands each request to DotUpload by its operation code: it either sends one payload at
 * once or queries the signal or performance table and sends the batch. It then resets the request
 * and returns it to the pool. The static isStop flag, set by stopUpload, ends the loop and lets a
 * later getInstance build a fresh manager and thread.
 */
package com.dradenor.yike.dot;

import android.os.Process;
import android.util.Log;

import androidx.core.util.Pools;

import com.baidu.homework.common.utils.DateRangeUtils;
import com.dradenor.yike.dot.DotUtils.DotPostType;
import com.dradenor.yike.dot.DotUtils.DotSourceType;
import com.dradenor.yike.dot.database.base.DotData;
import com.dradenor.yike.dot.database.dao.PerformanceDaoImpl;
import com.dradenor.yike.dot.database.dao.SignalDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 数据上报管理
 */

public final class DotManager {
    private static final String TAG = "DotManager";
    private static volatile DotManager mDotManager;
    private volatile DotUploadThread mDotUploadThread;
    /**
     * Static, so stopUpload(true) on any manager makes the running worker leave its loop at its
     * next check; the constructor resets it to false before starting a new worker.
     */
    private static volatile boolean isStop = false;

    private DotManager() {
        mDotUploadThread = DotUploadThread.getInstance();
        isStop = false;
        DotLog.v(TAG, "init(), mDotUploadThread = " + mDotUploadThread + ", isStop = " + isStop);
        mDotUploadThread.setName(DotUtils.DOT_THREAD_NAME);
        // A Thread can be started only once, so this relies on DotUploadThread.getInstance handing
        // out a new instance after release() has cleared the old one.
        mDotUploadThread.start();

    }

    public static DotManager getInstance() {
        if (mDotManager == null) {
            synchronized (DotManager.class) {
                if (mDotManager == null) {
                    mDotManager = new DotManager();
                }
            }
        }
        return mDotManager;
    }

    public void timerUpload(String key, String url, int period) {
        // Null after stopUpload(true) on this instance; the request is then dropped.
        if (mDotUploadThread == null) {
            return;
        }
        try {
            DotRequest request = mDotUploadThread.obtainRequest();
            request.key = key;
            request.url = url;
            request.period = period;
            // Timer uploads always use POST and carry no dotData; the worker reads the rows from
            // the database when it processes the request.
            request.method = DotUtils.DotUploadMethod.POST;
            request.dotOperate = DotUtils.DotPostType.EVENT_TIMER_UPLOAD;
            mDotUploadThread.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止从线程中读取数据
     */
    public void stopUpload(boolean isStop) {
        if (isStop) {
            mDotManager = null;
            // Clearing both singletons means the next getInstance creates a new manager and a new,
            // unstarted thread; requests still in the queue are discarded.
            mDotUploadThread.release();
            mDotUploadThread = null;
        }
        // Passing false only clears the static flag; it does not restart a worker that has already
        // left its loop.
        this.isStop = isStop;
    }


    public static class DotUploadThread extends Thread {
        private LinkedBlockingQueue<DotRequest> mQueue = new LinkedBlockingQueue<>();
        /**
         * Keeps at most 10 released requests for reuse; acquire returns null when the pool is
         * empty, so obtainRequest then allocates a new one.
         */
        private Pools.SynchronizedPool<DotRequest> mRequestPool = new Pools.SynchronizedPool<>(10);
        private DotUpload mDotUpload;
        private static DotUploadThread mInstance;

        private DotUploadThread() {
            mDotUpload = new DotUpload();
        }


        public static DotUploadThread getInstance() {
            if (mInstance == null) {
                synchronized (DotUploadThread.class) {
                    if (mInstance == null) {
                        mInstance = new DotUploadThread();
                    }
                }
            }
            return mInstance;
        }

        private void release() {
            mInstance = null;
            mQueue.clear();
        }

        private DotRequest obtainRequest() {
            DotRequest request = mRequestPool.acquire();
            if (request == null) {
                request = new DotRequest();
            }
            return request;
        }

        private void enqueue(DotRequest request) {
            mQueue.offer(request);
        }

        private void releaseRequest(DotRequest request) {
            // dotOperate and period keep their old values; timerUpload sets both again before each
            // enqueue.
            request.dotData = null;
            request.key = null;
            request.method = null;
            request.url = null;
            mRequestPool.release(request);
        }

        @Override
        public void run() {
            super.run();
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            DotLog.v(TAG, "DotUploadThread, time = " + System.currentTimeMillis());
            while (!isStop) {
                DotLog.d(TAG, "停止上报？" + isStop + "， 队列大小Queue.size() = " + mQueue.size());
                DotRequest dotRequest = null;
                try {
                    // take() blocks until a request arrives; if the thread is interrupted,
                    // dotRequest stays null and the loop starts over.
                    dotRequest = mQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (dotRequest == null) {
                    continue;
                }
                // Any other operation code does nothing, but the request is still returned to the
                // pool below.
                switch (dotRequest.dotOperate) {
                    case DotPostType.EVENT_ADD_DOT_FORCE:
                        DotLog.v(TAG, "开始实时上报, time = " + System.currentTimeMillis());
                        // Forced uploads go to the fixed DotUtils.URL, not to request.url.
                        mDotUpload.addDotForce(dotRequest.dotData, dotRequest.method, DotUtils.URL);
                        break;
                    case DotPostType.EVENT_TIMER_UPLOAD:
                        DotLog.v(TAG, "开始累积上报, time = " + System.currentTimeMillis());
                        // The database query runs on this thread, so addDotTime receives null, an
                        // empty list or rows of the requested source.
                        mDotUpload.addDotTime(dotRequest.key, getDotList(dotRequest.key), dotRequest.method,
                                dotRequest.url);
                        break;
                }
                releaseRequest(dotRequest);
            }
        }

        /**
         * 查询本地数据库，然后获取数据进行上传；查询失败时返回null
         */
        private List<? extends DotData> getDotList(String dotType) {
            long nowTime = System.currentTimeMillis();
            List<? extends DotData> pDotData = new ArrayList<>();
            switch (dotType) {
                case DotSourceType.SIGNAL:
                    // The cutoff is the current time minus DEFAULT_UPLOAD_SIGNAL_DRUATION; with
                    // getCurrentTime() at 1,000,000 and the default 10000, getSignalList receives
                    // 990,000.
                    long uploadTime = DateRangeUtils.getCurrentTime() - DotUtils.DEFAULT_UPLOAD_SIGNAL_DRUATION;
                    try {
                         pDotData = SignalDaoImpl.getInstance().getSignalList(uploadTime);
                        DotLog.d(TAG, dotType + "查询 " + pDotData.size() + " 条数据成功，耗时" + (System.currentTimeMillis() - nowTime)+"ms");
                        return pDotData;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, dotType + "查询数据失败，耗时" + (System.currentTimeMillis() - nowTime)+"ms");
                    }
                    // A failed query yields null, which dotReport treats like an empty list, so
                    // nothing is uploaded.
                    return null;
                case DotSourceType.PERFORMANCE:
                     // The same cutoff rule, using the 60000 performance window.
                     uploadTime = DateRangeUtils.getCurrentTime() - DotUtils.DEFAULT_UPLOAD_PERFORMANCE_DRUATION;
                    try {
                        pDotData = PerformanceDaoImpl.getInstance().getPerformanceList(uploadTime);
                        DotLog.d(TAG, dotType + "查询 " + pDotData.size() + " 条数据成功，耗时"+ (System.currentTimeMillis() - nowTime)+"ms");
                        return pDotData;

                    } catch (Exception e) {
                        Log.e(TAG, dotType + "查询数据失败，耗时" + (System.currentTimeMillis() - nowTime)+"ms");
                        e.printStackTrace();
                    }
                    return null;
            }
            // Any other source type returns the empty list created above.
            return pDotData;
        }
    }

}
