package com.syronix.projectc.flutter.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.FileDownloader;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.push.PushMessageHandler;
import com.syronix.projectc.flutter.FlutterInitializer;
import com.syronix.router.RouterManager;
import com.syronix.zyb_flutter_route.ZybFlutterBoostActivity;

public class YKFlutterBaseActivity extends ZybFlutterBoostActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Process-wide flag set to true when any instance is created; nothing in this class sets it
     * back to false.
     */
    public static boolean created = false;

    @Override
    public String getUrl() {
        // A supported PatchProxy result supplies the url instead; otherwise the route comes from
        // getDefaultRoute.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14539, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getDefaultRoute();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14540, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onCreate", true);
            super.onCreate(bundle);
            // The flag is set only after super.onCreate returns, so it stays false if that call
            // throws.
            created = true;
            // The start time is recorded in milliseconds against the same route getUrl returns
            // when no PatchProxy result applies.
            FlutterInitializer.recordPageStart(getDefaultRoute(), System.currentTimeMillis());
            // The router version is concatenated to an empty string so that it is stored as text
            // under route_version.
            FileDownloader.put("route_version", "" + RouterManager.instance().getRouterVersion());
            Bundle extras = getIntent().getExtras();
            // getExtras returns null for an intent with no extras, so push handling runs only when
            // some extras were passed, and it gets the application context rather than this
            // activity.
            if (extras != null) {
                Log.d("baiduPush", "冷启动 首页执行 jump bundle");
                PushMessageHandler.handlePushMessage(BaseApplication.getApplication(), extras);
            }
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onCreate", false);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14541, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onStart", true);
            super.onStart();
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onStart", false);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14542, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onResume", true);
            super.onResume();
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onResume", false);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14543, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14544, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14545, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    public String getDefaultRoute() {
        // A page that FlutterIntentFactory opens for a Flutter route is named by its intent's url.
        String url = getIntent().getStringExtra("url");
        return TextUtils.isEmpty(url) ? "flutter://default" : url;
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14546, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onRestart", true);
            super.onRestart();
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onRestart", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14547, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.syronix.projectc.flutter.page.YKFlutterBaseActivity", "onWindowFocusChanged", true);
            super.onWindowFocusChanged(hasFocus);
        }
    }
}
