/*
 * Registers two Flutter method channels and an event stream handler on one engine's messenger.
 * Calls on the main channel go straight to the shared ChannelDispatcher singleton together with
 * their result object. getEventHandler and getNotificationChannel hand the event handler and the
 * notification channel to other code. Each entry point first calls PatchProxy.proxy, and when that
 * result reports isSupported the method returns before running its own body.
 */
package com.syronix.zyb_flutter_channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterChannelPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Static, so every instance passes the same value to its PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MethodChannel channel;
    private MethodChannel notificationChannel;
    private EventStreamHandler eventHandler;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The argument array and the parameter class array list this method's parameters in the
        // same order.
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 15370,
                new Class[]{FlutterPluginBinding.class}, void.class).isSupported) {
            return;
        }
        channel = new MethodChannel(binding.getBinaryMessenger(), "zyb_flutter_channel");
        channel.setMethodCallHandler(this);
        // The event handler and the notification channel share the main channel's messenger; both
        // getters return null until the plugin is attached.
        eventHandler = new EventStreamHandler(binding.getBinaryMessenger());
        notificationChannel = new MethodChannel(binding.getBinaryMessenger(),"zyb_notification_channel");
        notificationChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 15372,
                new Class[]{FlutterPluginBinding.class}, void.class).isSupported) {
            return;
        }
        // Only the main channel's handler is removed here; the notification channel keeps its
        // handler.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 15371,
                new Class[]{MethodCall.class, MethodChannel.Result.class}, void.class).isSupported) {
            return;
        }
        // The dispatcher gets result and must answer it; this method sends no reply of its own.
        ChannelDispatcher.getInstance().dispatch(call,result);
    }

    public EventStreamHandler getEventHandler(){
        return eventHandler;
    }

    public MethodChannel getNotificationChannel() {
        return notificationChannel;
    }
}
