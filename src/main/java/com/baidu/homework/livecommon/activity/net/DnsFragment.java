/*
 * Shows the DNS lookup for the host given in its arguments. readArguments adds a heading row, then
 * resolves the host on a background HandlerThread and posts each returned string back to the
 * list's thread as a new row. onDestroyView stops that thread's looper. The rows become the report
 * that the base class logs or that AllCheckFragment collects.
 */
package com.baidu.homework.livecommon.activity.net;

import android.os.HandlerThread;

import com.baidu.homework.livecommon.activity.net.logic.DnsResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * DNS 检查页面。
 */
public class DnsFragment extends AbsDetailFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created and started in readArguments, so it is null before that runs.
     */
    private HandlerThread dnsThread;

    @Override
    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.readArguments();
        // A heading row: with host a.b it reads DNS to a.b, and with no key_host it reads DNS to
        // null.
        adapter.add(new NetListHelper.NetMenuItem("DNS to "+host, null));
        dnsThread = new HandlerThread("Dns") {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLooperPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6211, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onLooperPrepared();
                // Runs once on the background thread before its looper starts, which keeps the
                // blocking lookup off the main thread; a null result adds no rows.
                String[] results = DnsResolver.resolve(host);
                if (results != null) {
                    for (String result : results) {
                        // Adapter changes are posted to the view's thread, and each result string
                        // is captured per loop pass.
                        recyclerView.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6212, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                adapter.add(new NetListHelper.NetMenuItem(result, null));
                            }
                        });
                    }
                }
            }
        };
        dnsThread.start();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        if (dnsThread != null) {
            try {
                // Ends the thread's looper, so the thread can exit once onLooperPrepared returns.
                dnsThread.quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
