/*
 * Registers a method channel named "zyb_flutter_route" when attached to an engine, and clears its
 * handler when detached. The only call answered is "getPlatformVersion", which returns "Android "
 * plus the device's release string; every other method name gets notImplemented.
 */
package com.syronix.zyb_flutter_route;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * FlutterRoutePlugin
 */
public class FlutterRoutePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by onAttachedToEngine. onDetachedFromEngine dereferences it, so detach
     * requires an earlier attach that ran its own body.
     */
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 15395, new Class[]{FlutterPlugin.FlutterPluginBinding.class}, Void.TYPE).isSupported) {
            return;
        }
        channel = new MethodChannel(binding.getBinaryMessenger(), "zyb_flutter_route");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 15396, new Class[]{MethodCall.class, MethodChannel.Result.class}, Void.TYPE).isSupported) {
            return;
        }
        if (call.method.equals("getPlatformVersion")) {
            // The reply is the literal prefix "Android " followed by Build.VERSION.RELEASE, the
            // user-visible OS version string.
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            // Any other name, including one differing only in case, gets notImplemented. Flutter
            // reports that on the Dart side as MissingPluginException.
            result.notImplemented();
        }
    }


    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (!PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 15397, new Class[]{FlutterPlugin.FlutterPluginBinding.class}, Void.TYPE).isSupported) {
            // Clearing the handler stops further dispatch to this plugin; the channel object
            // itself stays referenced.
            channel.setMethodCallHandler(null);
        }
    }
}
