/*
 * Measures average round-trip time to a host by running a PingProcess and parsing its output on
 * the main thread. The main-looper handler takes line messages (what=1), which add each reply's
 * time to a running sum and count, and status messages (what=2), which end the run; start also
 * schedules a 10-second timeout that ends it too. finish releases the process, drops all pending
 * handler work and reports the average in whole milliseconds, capped at 1000, to the weakly held
 * callback. Because finish nulls the process, a second start launches nothing, but its timeout
 * still fires and reports 1000.
 */
package com.syronix.airclass.live.ping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.TagLogger;

import java.lang.ref.WeakReference;

public class Pinger {

    /**
     * Shared logger, also used by PingProcess.
     */
    public static final TagLogger LOG = new TagLogger("netutil", true);

    public static ChangeQuickRedirect changeQuickRedirect;

    private PingProcess process;

    //ping的结果处理handler
    private Handler handler;

    //当前ping请求次数
    private int pingCount;

    //ping的总耗时, 单位： 毫秒
    private double timeSum;

    //ping的结果返回
    private WeakReference<ResultCallback<Integer>> resultCallback;

    private String query;

    private String path;


    /**
     * path is handed to PingProcess as the host to ping; the handler is built first so the process
     * can post to it.
     */
    public Pinger(String path, int packetCount) {
        // Bound to the main looper, so handleLine and finish run on the main thread even though
        // the ping thread posts the messages.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleMessage(Message msg) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9350, new Class[]{Message.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Other what values are ignored; returning false passes the message on to the
                // Handler's own handleMessage, which this plain Handler leaves empty.
                switch (msg.what) {
                    case 1:
                        String line = (String) msg.obj;
                        handleLine(line);
                        break;
                    case 2:
                        String err = (String) msg.obj;
                        finish(err);
                        break;
                }
                return false;
            }
        });

        process = new PingProcess(path, packetCount, handler);
    }


    /**
     * Held weakly: if the referent is collected before finish, the result is not delivered.
     */
    public void setResultCallback(WeakReference<ResultCallback<Integer>> resultCallback) {
        this.resultCallback = resultCallback;
    }


    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Counters are reset so each run averages only its own replies.
        pingCount = 0;
        timeSum = 0;
        LOG.e("PingNet", "startPing");
        if (process != null) {
            process.start();
        }
        // After 10000 ms this forces finish with whatever replies arrived; if finish runs first,
        // it removes this callback.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9351, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finish("run timeout.");
            }
        }, 10000);
    }


    private void handleLine(String line) {
        if (PatchProxy.proxy(new Object[]{line}, this, changeQuickRedirect, false, 9345, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lines with no positive time, such as the header and summary lines, leave the sum and
        // count unchanged.
        if (!TextUtils.isEmpty(line)) {
            double time = parseTime(line);
            if (time > 0) {
                timeSum += time;
                pingCount++;
                String host = null;
                if (process != null) {
                    host = process.getHost();
                }
                LOG.e("PingNet", "ping update:  \n host: " + host + " , path: " + path + " , "
                        + query + " \n count = 【" + pingCount
                        + "】, time: 【" + time + "】ms, sum = 【" + timeSum + "");
            }
        }
    }

    private void finish(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 9346, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Releasing here stops the ping process when the timeout ends the run; the removal below
        // then drops the pending timeout and any queued line or status messages.
        if (process != null) {
            process.release();
            process = null;
        }
        handler.removeCallbacksAndMessages(null);
        // With no replies the result is 1000. Example: times 20.5, 30.1 and 40.0 give sum 90.6 and
        // count 3, so 90.6 / 3 = 30.2, truncated to 30; an average of 1500 is capped at 1000.
        int avg = 1000;
        if (pingCount > 0) {
            avg = (int) (timeSum / pingCount);
            //平均值最大值为1000
            avg = avg > 1000 ? 1000 : avg;
        }
        LOG.e("PingNet", "finish: sum = 【" + timeSum + "】, count = 【" + pingCount + "");
        LOG.e("PingNet", "finish reason: " + reason);

        // Skipped when no callback was set or its referent has been collected.
        if (resultCallback != null && resultCallback.get() != null) {
            resultCallback.get().callback(avg);
        }
    }


    /**
     * Takes the text after time= up to the next space, so "icmp_seq=1 ttl=57 time=12.3 ms" gives
     * 12.3; input without time= gives 0, and when several lines match, the last one wins.
     */
    private double parseTime(String line) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{line}, this, changeQuickRedirect, false, 9347, new Class[]{String.class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (double) proxyResult.result;
        }
        String[] ss = line.split("\n");
        String time = null;
        for (String s : ss) {
            if (s.contains("time=")) {
                s = s.substring(s.indexOf("time=") + 5);
                time = s.substring(0, s.indexOf(" "));
            }
        }
        return time == null ? 0 : Double.parseDouble(time);
    }
}
