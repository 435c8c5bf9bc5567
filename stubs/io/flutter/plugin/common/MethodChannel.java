/*
 * Stand-in for Flutter's MethodChannel (the Flutter engine is not served): method calls both ways
 * over a BinaryMessenger. An answer travels as an envelope: {"success", result},
 * {"error", code, message, details}, or null for a method that isn't implemented.
 */
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.MessageHandler() {
            @Override
            public void onMessage(Object message, final BinaryMessenger.Reply reply) {
                // A handler's exception goes back to the caller of send here, whereas Flutter
                // catches it and answers with an "error" envelope.
                handler.onMethodCall((MethodCall) message, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(Arrays.asList("success", result));
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply.reply(Arrays.asList("error", code, message, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), new BinaryMessenger.Reply() {
            @Override
            public void reply(Object reply) {
                if (callback == null) {
                    return;
                }
                List<?> envelope = (List<?>) reply;
                if (envelope == null) {
                    callback.notImplemented();
                } else if ("success".equals(envelope.get(0))) {
                    callback.success(envelope.get(1));
                } else {
                    callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
                }
            }
        });
    }

    /** An event for the Dart side: the call of the method named by the event. */
    public void sendEvent(String event, Object value) {
        invokeMethod(event, value, null);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
