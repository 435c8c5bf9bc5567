/*
 * Forces a fixed list of classes to load and initialise during live process startup instead of on
 * first use. init walks the list in order, loads each class through Class.forName, and logs the
 * elapsed milliseconds.
 */
package com.dradenor.communication.core.client.page;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.communication.core.YKPocess;

import java.util.ArrayList;

/** * 直播进程初始化 */
public class LiveProcessAdvanceInit {

    private static final String TAG = "YKProcess_live_init ";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The static block below runs once, when this class is first initialised, which happens by the
     * first init call at the latest. It stores the live_init flag and fills the list.
     */
    private static ArrayList<String> mInitList = new ArrayList<>();
    static {
        DataStorage.putString("live_init", "1");
        mInitList.add("com.syronix.widget.CacheHybridWebView");
    }

    private static long time;

    public static void init() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        time = System.currentTimeMillis();
        YKPocess.L.e(TAG, " init start... ");
        for (String className : mInitList) {
            advanceInit(className);
        }
        YKPocess.L.e(TAG, " init end, time: " + (System.currentTimeMillis() - time));
    }

    // 提前加载并初始化类
    private static void advanceInit(String className) {
        if (PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 15734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // One-argument Class.forName also runs the class's static initialisers. A missing
            // class is printed and skipped so the loop goes on. A failing initialiser is not
            // caught here and reaches init's caller.
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
