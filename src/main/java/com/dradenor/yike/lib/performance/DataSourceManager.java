/*
 * Queues performance and signal events onto one background worker thread, which turns each into a
 * database entity and inserts it. Callers use the singleton's addData and addDataByEvent
 * overloads: each takes a SourceData holder from a pool, fills in a key plus an extension object
 * or a JSON payload, and offers it to an unbounded queue. The worker takes holders one at a time
 * and handles the keys "performance" and "signal". It builds the entity from the shared static
 * PerformanceParamCache fields, inserts it through the matching DAO, and returns the holder to the
 * pool. After each performance item the per-interval counters in the cache are reset, and
 * stopDot(true) drops both singletons and empties the queue.
 */
package com.dradenor.yike.lib.performance;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.util.Pools;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.gson.GsonUtils;
import com.dradenor.net.IpUtils;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.dot.database.dao.PerformanceDaoImpl;
import com.dradenor.yike.dot.database.dao.SignalDaoImpl;
import com.dradenor.yike.dot.database.table.PerformanceEntity;
import com.dradenor.yike.dot.database.table.SignalEntity;
import com.dradenor.yike.lib.performance.cpu.CpuFrequenceHelper;
import com.dradenor.yike.lib.performance.ext.PerformanceExt;
import com.dradenor.yike.lib.performance.ext.SignalExt;
import com.dradenor.yike.lib.performance.signal.SignalCustomEnum;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class DataSourceManager {
    private static final String TAG = "DataSourceManager";
    /**
     * Created lazily; stopDot(true) sets it back to null so that the next getInstance builds a new
     * manager with a new worker.
     */
    private static volatile DataSourceManager mSignalMontiorManager;
    /**
     * Null after stopDot(true); every add method checks it first and silently drops the event in
     * that case.
     */
    private volatile DataProviderThread mDataProviderThread;
    /**
     * Static, so it is shared with the worker loop, which rechecks it only at the top of each
     * iteration.
     */
    private static volatile boolean isStop;

    private DataSourceManager() {
        // Thread.start may be called only once per Thread object, so this relies on release()
        // having nulled the thread singleton so that getInstance hands back a new, unstarted
        // thread.
        mDataProviderThread = DataProviderThread.getInstance();
        mDataProviderThread.setName(PerformanceConstants.DATASOURCE_PROVIDER_THREADNAME);
        isStop = false;
        mDataProviderThread.start();
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first callers still share one
     * manager and one worker.
     */
    public static DataSourceManager getInstance() {
        if (mSignalMontiorManager == null) {
            synchronized (DataSourceManager.class) {
                if (mSignalMontiorManager == null) {
                    mSignalMontiorManager = new DataSourceManager();
                }
            }
        }
        return mSignalMontiorManager;
    }

    /**
     * Parses the raw signal JSON twice: Gson fills the entity's own fields, and org.json reads the
     * nested "c" object. Context from signalExt and the cache is then written over the parsed
     * values. If the text is not valid JSON, the JSONException path returns an empty SignalEntity,
     * which the worker still inserts.
     */
    private static SignalEntity createSignalData(SignalExt signalExt, String signal) {
        DotLog.d(TAG, signal);
        try {
            long lStart = System.currentTimeMillis();
            SignalEntity signalEntity = GsonUtils.fromJsonSafe(signal, SignalEntity.class);
            JSONObject jsonObject = new JSONObject(signal);
            // A signal number of "34000" gives xt "2"; any other value, including null, gives "1".
            String tag = "34000".equals(signalExt.getSigNo()) ? "2" : "1";
            String coId = "";
            int page = 0;
            // When "c" is missing, coid stays "" and pn becomes "0". For example,
            // {"c":{"pg":"p1","i":3}} gives coid "p1" and pn "3".
            final JSONObject cObject = jsonObject.optJSONObject("c");
            if (cObject != null) {
                coId = cObject.optString("pg");
                page = cObject.optInt("i");
            }
            String traceId = signalExt.getTraceId();
            // A non-empty trace id replaces any trd value parsed from the JSON; an empty one keeps
            // the parsed value.
            if (!TextUtils.isEmpty(traceId)) {
                signalEntity.setTrd(traceId);
            }
            signalEntity.setUid(PerformanceParamCache.mUserId);
            signalEntity.setCuid(AppContext.getCuid());
            // Course, lesson, room and a fresh 13-digit li are set only for signals that carry a
            // signal number.
            if (!TextUtils.isEmpty(signalExt.getSigNo())) {
                signalEntity.setMg(signalExt.getSigNo());
                signalEntity.setSmt(String.valueOf(signalExt.getSmt()));
                signalEntity.setCd(PerformanceParamCache.mCourseId);
                signalEntity.setLd(PerformanceParamCache.mLessonId);
                signalEntity.setSi(PerformanceParamCache.mLiveRoomId);
                signalEntity.setNu("0");
                signalEntity.setNo("3");
                signalEntity.setMid("");
                signalEntity.setLi(generateLid(13));
            }
            // The platform name is looked up twice, and ro is overwritten only when the name is
            // non-empty.
            if (!TextUtils.isEmpty(SignalCustomEnum.getPlatformName(signalExt.getSignalCustomType()))) {
                signalEntity.setRo(SignalCustomEnum.getPlatformName(signalExt.getSignalCustomType()));
            }
            signalEntity.setT(String.valueOf(signalExt.getServerTimeMillis()));
            signalEntity.setXt(tag);
            signalEntity.setCoid(coId);
            signalEntity.setPn(String.valueOf(page));
            signalEntity.setCrcl(PerformanceParamCache.mUseContainer);
            signalEntity.setPl(signalExt.getPl());
            signalEntity.setAv(PerformanceParamCache.APP_VERSION);
            signalEntity.setSp("Android");
            signalEntity.setCrt(PerformanceParamCache.mCurRoomType);
            signalEntity.setCrs(PerformanceParamCache.mCurRoomStatus);
            return signalEntity;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new SignalEntity();
    }

    /**
     * Each digit comes from nextInt(9) + 1, so it is always 1 to 9 and the result never contains a
     * zero. A length of 13 gives a 13-character string, and a length of 0 or less gives "".
     */
    public static String generateLid(int length) {
        StringBuilder string = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int a = new Random().nextInt(9) + 1;
            string.append(a);
        }
        return string.toString();
    }

    /**
     * Copies the current static cache into a new entity with a fresh li and timestamp. Runtime
     * metrics such as thread count, fd count, CPU and FPS are not set here; the worker adds them
     * afterwards.
     */
    public static PerformanceEntity createPerformance() {

        PerformanceEntity performanceEntity = new PerformanceEntity();
        performanceEntity.setLi(generateLid(13));
        performanceEntity.setT(String.valueOf(DateRangeUtils.getTimeMillis()));
        performanceEntity.setI(AppContext.getCuid());
        performanceEntity.setAn(PerformanceParamCache.APP_NAME);
        performanceEntity.setAv(PerformanceParamCache.APP_VERSION);
        performanceEntity.setSi(PerformanceParamCache.mLiveRoomId);
        performanceEntity.setV("1");
        performanceEntity.setSp("Android");
        performanceEntity.setSv(Build.VERSION.RELEASE);
        performanceEntity.setUid(String.valueOf(PerformanceParamCache.mUserId));
        // Reads 1 when the "pfCrashInfo" user flag has been set since the last clearCache, which
        // resets it to false.
        performanceEntity.setCr(DataStorage.getUserBoolean("pfCrashInfo") ? 1 : 0);
        performanceEntity.setLag(PerformanceParamCache.mCaton);
        performanceEntity.setNy(Build.BRAND + " " + Build.MODEL);
        performanceEntity.setKj(PerformanceParamCache.mCourseWareDownLoadTime);
        performanceEntity.setCo(PerformanceParamCache.mCourseWareName);
        performanceEntity.setCd(PerformanceParamCache.mCourseId);
        performanceEntity.setLd(PerformanceParamCache.mLessonId);
        performanceEntity.setUz(PerformanceParamCache.mCourseWareUnzipStatus);
        performanceEntity.setDs(PerformanceParamCache.mCourseWareDownloadStatus);
        performanceEntity.setIp(IpUtils.getIpAddress(AppContext.getContext()));
        performanceEntity.setBwt(PerformanceParamCache.mBlackWhiteScreen);
        performanceEntity.setHt(1);
        performanceEntity.setMlt(PerformanceParamCache.mStreamConn);
        performanceEntity.setLb(PerformanceParamCache.mLowBattery);
        performanceEntity.setQlr(PerformanceParamCache.mExitLiveRoom);
        performanceEntity.setCrcl(PerformanceParamCache.mUseContainer);
        performanceEntity.setMemt(PerformanceParamCache.MEMORY_TOTAL);
        performanceEntity.setMemc(PerformanceParamCache.mMemoryCur);
        performanceEntity.setCc(CpuFrequenceHelper.mCores);
        performanceEntity.setAcc(0);
        performanceEntity.setCrt(PerformanceParamCache.mCurRoomType);
        performanceEntity.setCrs(PerformanceParamCache.mCurRoomStatus);
        return performanceEntity;
    }


    /**
     * For callers without a SignalExt: it builds one stamped with the current DateRangeUtils time,
     * so a "signal" key is not dropped by the worker's null check.
     */
    public void addData(String key, String data) {
        if(mDataProviderThread == null) return;
        try {
            long lStart = System.currentTimeMillis();
            SourceData sourceData = mDataProviderThread.obtainRequest();
            sourceData.key = key;
            sourceData.signalExt = new SignalExt.Builder()
                    .setServerTimeMillis(DateRangeUtils.getTimeMillis())
                    .build();
            sourceData.dotDataStr = data;
            mDataProviderThread.enqueue(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for a performance event tagged as entering the room, which the worker records as
     * hi = 1.
     */
    public void addData(String key) {
        addDataByEvent(key, new PerformanceExt.Builder()
                .setEntracneRoomEnum(EntracneRoomEnum.ENTRACNE_ROOM)
                .build());
    }

    /**
     * Only performanceExt is set; the worker reads it only for the "performance" key.
     */
    public void addDataByEvent(String key, PerformanceExt performanceExt) {
        DotLog.d(TAG, "addDataByEvent()===> key = "+key+", performanceExt = "+ performanceExt);
        if(mDataProviderThread == null) return;
        try {
            SourceData sourceData = mDataProviderThread.obtainRequest();
            sourceData.key = key;
            sourceData.performanceExt = performanceExt;
            mDataProviderThread.enqueue(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * signalExt comes from the caller; if it is null, the worker skips this item under the
     * "signal" key.
     */
    public void addData(String key, SignalExt signalExt, String data) {
        if(mDataProviderThread == null) return;
        try {
            SourceData sourceData = mDataProviderThread.obtainRequest();
            sourceData.key = key;
            sourceData.signalExt = signalExt;
            sourceData.dotDataStr = data;
            mDataProviderThread.enqueue(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the per-interval counters and the crash flag. User, course, lesson, room and the
     * runtime metrics stay in the cache for the next record.
     */
    private static void clearCache() {
        PerformanceParamCache.mBlackWhiteScreen = 0;
        PerformanceParamCache.mCourseWareDownLoadTime = 0;
        PerformanceParamCache.mCaton = 0;
        PerformanceParamCache.mStreamConn = 0;
        PerformanceParamCache.mCourseWareName = "";
        PerformanceParamCache.mCourseWareId = "";
        PerformanceParamCache.mCourseWareUnzipStatus = 0;
        PerformanceParamCache.mCourseWareDownloadStatus = 0;
        PerformanceParamCache.mExitLiveRoom = 0;
        PerformanceParamCache.mLowBattery = 0;
        PerformanceParamCache.mMainThreadTime = 0;
        DataStorage.putUserBoolean("pfCrashInfo", false);
    }

    /**
     * With true, it discards pending items and lets the next getInstance start over with a new
     * manager. With false, it only writes the flag.
     */
    public void stopDot(boolean isStop) {
        if (isStop) {
            mSignalMontiorManager = null;
            mDataProviderThread.release();
            mDataProviderThread = null;
        }
        // Stored statically; a newly created manager clears it before starting its worker.
        DataSourceManager.isStop = isStop;
    }

    /**
     * Singleton worker that pairs an unbounded FIFO queue of events with a pool that recycles up
     * to 10 SourceData holders.
     */
    public static class DataProviderThread extends Thread {
        private LinkedBlockingQueue<SourceData> mQueue;
        private volatile static DataProviderThread mInstance;
        private Pools.SynchronizedPool<SourceData> mRequestPool;

        private DataProviderThread() {
            mQueue = new LinkedBlockingQueue<>();
            // Releasing a holder when the pool already holds 10 drops it, and acquiring from an
            // empty pool returns null, which obtainRequest covers.
            mRequestPool = new Pools.SynchronizedPool<>(10);
        }

        public static DataProviderThread getInstance() {
            if (mInstance == null) {
                synchronized (DataProviderThread.class) {
                    if (mInstance == null) {
                        mInstance = new DataProviderThread();
                    }
                }
            }
            return mInstance;
        }

        /**
         * Discards queued items and lets getInstance create a fresh thread; the running thread
         * itself is not interrupted.
         */
        private void release() {
            mInstance = null;
            mQueue.clear();
        }

        private SourceData obtainRequest() {
            SourceData request = mRequestPool.acquire();
            // Falls back to a new holder when the pool is empty, so callers never receive null.
            return request == null ? new SourceData() : request;
        }

        private void enqueue(SourceData sourceData) {
            // The queue is unbounded, so offer does not block the caller.
            mQueue.offer(sourceData);
        }

        private void releaseRequest(SourceData sourceData) {
            // Called by the worker after each item is handled, which makes the holder available to
            // the next obtainRequest.
            mRequestPool.release(sourceData);
        }

        @Override
        public void run() {
            super.run();
            // Background priority keeps the database work from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (!isStop) {

                SourceData sourceData = null;
                try {
                    // take blocks until an item arrives; on interrupt sourceData stays null and
                    // the loop starts over.
                    sourceData = mQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    DotLog.e(TAG, e.getMessage());
                }
                if(sourceData == null) {
                    continue;
                }
                long lStart = System.currentTimeMillis();

                // Keys other than "performance" and "signal" fall through with no work, and the
                // holder is still returned to the pool.
                switch (sourceData.key) {
                    case "performance":
                        try {
                            PerformanceEntity performanceEntity = DataSourceManager.createPerformance();
                            if(performanceEntity == null){
                                DotLog.e(TAG, " performanceEntity is null~");
                                return;
                            }
                            // Runtime metrics are added here rather than in createPerformance,
                            // from the cache values current when the item is processed.
                            performanceEntity.setThc(PerformanceParamCache.mThreadCount);
                            performanceEntity.setFd(PerformanceParamCache.mFdCount);
                            performanceEntity.setCp(PerformanceParamCache.mCpuRate);
                            performanceEntity.setOm(PerformanceParamCache.mMemoryUsed);
                            performanceEntity.setN(PerformanceParamCache.mNetWorkType);
                            performanceEntity.setFp(PerformanceParamCache.mCurFps);
                            performanceEntity.setMtt(PerformanceParamCache.mMainThreadTime);
                            // hi takes the event's enum value, or the cached entrance status when
                            // the enum is null. For example, addData("performance") gives hi = 1,
                            // and cot is written only when it is non-zero.
                            if (sourceData.performanceExt != null) {
                                if(sourceData.performanceExt.getEntracneRoomEnum() == null){
                                    performanceEntity.setHi(PerformanceParamCache.mEntranceRoomStaus);
                                }else {
                                    performanceEntity.setHi(sourceData.performanceExt.getEntracneRoomEnum().getValue());

                                }
                                if (sourceData.performanceExt.getCoton() != 0) {
                                    performanceEntity.setCot(sourceData.performanceExt.getCoton());
                                }
                            }
                            PerformanceDaoImpl.getInstance().insert(performanceEntity);
                        } catch (Exception e) {
                            DotLog.d(TAG, "performance数据插入失败，耗时 = " + (System.currentTimeMillis() - lStart) + "ms");
                        }
                        // Runs after every performance item, whether the insert succeeded or
                        // threw, so counters never carry into the next record.
                        clearCache();
                        break;
                    case "signal":
                        try {
                            // addData(key, data) always sets signalExt; only the three-argument
                            // overload can pass a null here.
                            if (sourceData.signalExt != null) {
                                SignalEntity signalEntity = createSignalData(sourceData.signalExt, sourceData.dotDataStr);
                                SignalDaoImpl.getInstance().insert(signalEntity);
                            }
                        } catch (Exception e) {
                            DotLog.d(TAG, "signal数据插入失败，耗时 = " + (System.currentTimeMillis() - lStart) + "ms");
                        }
                        break;
                }
                releaseRequest(sourceData);
            }

        }
    }
}
