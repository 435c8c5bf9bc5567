/*
 * Runs a ping against the host argument and appends each text line it reports as a list row.
 */
package com.baidu.homework.livecommon.activity.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syronix.airclass.live.ping.PingProcess;

public class PingFragment extends AbsDetailFragment {

    private PingProcess pingTask;
    /**
     * Bound to the main looper, so rows are added on the UI thread from whichever thread
     * PingProcess posts. Codes 1 and 2 both append msg.obj; other codes are dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper(),new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                case 2:
                    adapter.add(new NetListHelper.NetMenuItem((String) msg.obj, null));
                    break;
            }
            return false;
        }
    });

    @Override
    public void readArguments() {
        super.readArguments();
        pingTask = new PingProcess(host, 10, handler);
        pingTask.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pingTask != null) {
            pingTask.release();
        }
        // Dropping queued messages after release keeps late results from reaching the destroyed
        // list.
        handler.removeCallbacksAndMessages(null);
    }
}
