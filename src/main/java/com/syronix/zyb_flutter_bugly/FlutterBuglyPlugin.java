/*
 * Bridges one Flutter method channel to an ExceptionListener. When attached to an engine it opens
 * the channel and handles the calls itself: each reported Dart error becomes a RuntimeException
 * for the listener, and every other method is answered as not implemented. The listener can be set
 * at any time; a report that arrives while none is set is dropped but still answered with success.
 */
package com.syronix.zyb_flutter_bugly;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter crash plugin: the Dart side reports an error it caught with "postCatchedException"
 * on the "zyb_flutter_bugly" channel, {"message", "stack"}, and the listener that CrashReporter
 * set receives it as an exception.
 */
public class FlutterBuglyPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private ExceptionListener exceptionListener;

    public void setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "zyb_flutter_bugly");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"postCatchedException".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // Arguments that are not a map, or a map without these keys, become the text null, so a
        // call with no arguments produces the message "null\nnull".
        Map args = call.arguments instanceof Map ? (Map) call.arguments : null;
        Object message = args == null ? null : args.get("message");
        Object stack = args == null ? null : args.get("stack");
        if (exceptionListener != null) {
            exceptionListener.postCatchedException(new RuntimeException(message + "\n" + stack));
        }
        result.success(null);
    }
}
