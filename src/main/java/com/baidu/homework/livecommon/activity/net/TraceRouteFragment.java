/*
 * Runs a trace route to the host argument through the shared TraceRoute instance and appends its
 * text output as list rows. readArguments first checks whether TraceRoute reports that an earlier
 * run has ended. If not, it polls each second until it has. Only then does it install this
 * fragment's callback and start the run.
 */
package com.baidu.homework.livecommon.activity.net;

import android.os.Handler;

import com.baidu.homework.livecommon.activity.net.logic.TraceRoute;
import com.baidu.homework.livecommon.activity.net.logic.TraceRouteCallbacks;
import com.baidu.homework.livecommon.activity.net.logic.TraceRouteResult;
import com.baidu.homework.livecommon.util.ActivityUtils;

public class TraceRouteFragment extends AbsDetailFragment {
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void readArguments() {
        super.readArguments();
        if (!TraceRoute.isCheckEnd()) {
            // Poll once a second until the previous trace route run has finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TraceRoute.isCheckEnd()) {
                        // Rescheduling comes before the finishing check, so polling continues even
                        // while no waiting row can be shown.
                        handler.postDelayed(this, 1000);
                        if (ActivityUtils.isContextFinishing(getContext()) || adapter == null) {
                            return;
                        }
                        adapter.add(new NetListHelper.NetMenuItem("正在等待上一轮检测结束...", null));
                    } else {
                        handler.removeCallbacks(this);
                        startTraceRoute();
                    }
                }
            });
            return;
        }
        startTraceRoute();
    }

    private void startTraceRoute() {
        // Replaces whatever callback the shared instance held, so output from this point lands in
        // this fragment's list.
        TraceRoute.INSTANCE.setCallback(new TraceRouteCallbacks() {

            @Override
            public void onTraceRouteResult(TraceRouteResult result) {
                super.onTraceRouteResult(result);
                postText("traceroute finish");
            }

            @Override
            public void onText(String text) {
                super.onText(text);
                postText(text);
            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
                postText("traceroute failed.code: " + code + " , reason: " + errMsg);
            }

            private void postText(String text) {
                adapter.add(new NetListHelper.NetMenuItem(text, null));
            }
        });
        TraceRoute.INSTANCE.traceRoute(host, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending poll so startTraceRoute is not reached after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
