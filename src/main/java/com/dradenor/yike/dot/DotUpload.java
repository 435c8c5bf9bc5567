/*
 * Sends dot data to a server in two ways. addDotForce sends a single payload by GET or POST with a
 * callback that only logs. addDotTime serializes a batch of stored rows into newline-separated
 * JSON, posts it, and on a "success" reply deletes those rows from the matching table. Batch
 * uploads are serialized on mLock and skipped while mReporting shows that one is in progress.
 */
package com.dradenor.yike.dot;

import android.text.TextUtils;
import android.util.Log;

import com.dradenor.yike.dot.DotUtils.DotSourceType;
import com.dradenor.yike.dot.database.base.DotData;
import com.dradenor.yike.dot.database.dao.PerformanceDaoImpl;
import com.dradenor.yike.dot.database.dao.SignalDaoImpl;
import com.dradenor.yike.dot.net.DotHttpUtils;
import com.dradenor.yike.dot.net.HttpCallback;
import com.dradenor.yike.dot.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class DotUpload {
    private static final String TAG = "DotUpload";
    private final ReentrantLock mLock = new ReentrantLock();
    /**
     * Set for the length of dotReport; a batch call that sees it set returns without uploading.
     */
    private volatile boolean mReporting = false;


    DotUpload() {
    }


    /**
     * 立即上报
     */
    void addDotForce(String dotData, String method, String url) {
        Map<String, String> mParams = new HashMap<>();
        // Only the POST branch sends this map; a GET request carries just the URL.
        mParams.put("data", dotData);
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onFailure(int responseCode, String errorMessage) {
                DotLog.e(TAG, "upload onFailure: " + responseCode + ",msg:" + errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                DotLog.v(TAG, "upload success: " + dotData+",url:"+url);
            }
        };
        switch (method) {
            case DotUtils.DotUploadMethod.GET:
                DotHttpUtils.doGet(url, callback);
                break;
            case DotUtils.DotUploadMethod.POST:
                DotHttpUtils.doPost(url, mParams, callback);
                break;
            // Unknown methods send nothing, and the callback is never called.
            default:
                break;
        }
    }

    /**
     * 累积上报
     */
    void addDotTime(String dotType, List<? extends DotData> dotDataList, String method, String url) {
        // Uses mLock's monitor, so batch uploads from different threads run one at a time.
        synchronized (mLock) {
            if (mReporting) {
                return;
            }
            // A null or empty source type returns before anything is uploaded.
            if (TextUtils.isEmpty(dotType)) {
                return;
            }
            try {
                dotReport(dotType, dotDataList, method, url);
            } catch (JSONException e) {
                DotLog.e(TAG, e.getMessage());
            }
        }
    }


    void dotReport(String dotType, List<? extends DotData> dotDataList, String method, String url) throws JSONException {
        mReporting = true;
        // Null covers a failed database query in DotManager.getDotList.
        if (dotDataList == null || dotDataList.size() == 0) {
            DotLog.d(TAG, dotType + "dotDataList is null～～");
            mReporting = false;
            return;
        }

        // 获取dot数据，转化成json数据格式
        String dotData = getResultJson(dotDataList);
        // Empty when every row serialized to an empty string.
        if (TextUtils.isEmpty(dotData)) {
            DotLog.d(TAG, dotType + "dotData is null～～");
            mReporting = false;
            return;
        }

        long uploadNowTime = System.currentTimeMillis();
        // Posts the whole batch and returns the reply, which is compared below before anything is
        // deleted.
        String response = DotHttpUtils.doPost(url, dotData);
        mReporting = false;
        // Only an exact "success" reply deletes the uploaded rows; any other reply leaves them in
        // their table, and source types other than the two below are never deleted.
        if ("success".equals(response)) {
            DotLog.d(TAG, dotType + "数据上传成功" + response + ", dotData = " + dotData);
            switch (dotType) {
                case DotSourceType.PERFORMANCE:
                    //删除数据
                    try {
                        // Deletes the same row objects that were read and uploaded; the raw List
                        // cast lets the wildcard-typed list be passed to the DAO.
                        PerformanceDaoImpl.getInstance().delete((List) dotDataList);
                    } catch (Exception e) {
                        Log.e(TAG, dotType + "删除 " + dotDataList.size() + " 条数据失败，耗时" + (System.currentTimeMillis() - uploadNowTime)+"ms");
                        e.printStackTrace();
                    }

                    DotLog.d(TAG, dotType + "删除 " + dotDataList.size() + " 条数据成功，耗时" + (System.currentTimeMillis() - uploadNowTime)+"ms");
                    break;
                case DotSourceType.SIGNAL:
                    //删除数据
                    try {
                        SignalDaoImpl.getInstance().delete((List) dotDataList);
                    } catch (Exception e) {
                        Log.e(TAG, dotType + "删除 " + dotDataList.size() + " 条数据失败, 耗时" + (System.currentTimeMillis() - uploadNowTime)+"ms");
                        e.printStackTrace();
                    }
                    DotLog.d(TAG, dotType + "删除 " + dotDataList.size() + " 条数据成功, 耗时" + (System.currentTimeMillis() - uploadNowTime)+"ms");
                    break;
            }
        }
    }

    /**
     * 将dot数据逐条转换成json，每条之间以换行分隔
     */
    private String getResultJson(List<? extends DotData> list) {
        long nowTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        // Example: rows that serialize to {"a":1} and {"b":2} give {"a":1}, a newline, {"b":2} and
        // a trailing newline.
        for (DotData dotData : list) {
            String read = GsonUtil.toJSONString(dotData);
            // Rows that serialize to null or to an empty string are skipped instead of leaving
            // blank lines.
            if (TextUtils.isEmpty(read)) {
                continue;
            }
            builder.append(read).append("\n");
        }

        long overTime = System.currentTimeMillis() - nowTime;
        DotLog.d(TAG, "getResultJson耗时" + overTime + "ms");
        return builder.toString();
    }

}
