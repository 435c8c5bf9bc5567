/*
 * Stand-in for Flutter's EventChannel (the Flutter engine is not served): the Dart side sends the
 * MethodCall "listen" or "cancel" on the channel; while listened to, the app's events go to the
 * Dart side as envelopes like MethodChannel's, and {"end"} at the end of the stream.
 */
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.MessageHandler() {
            @Override
            public void onMessage(Object message, BinaryMessenger.Reply reply) {
                MethodCall call = (MethodCall) message;
                if ("listen".equals(call.method)) {
                    // A second listen doesn't cancel the first here, and a sink keeps sending
                    // after cancel or end, whereas Flutter cancels the old stream first and drops
                    // events from an ended or replaced sink.
                    handler.onListen(call.arguments, new EventSink() {
                        @Override
                        public void success(Object event) {
                            messenger.send(name, Arrays.asList("success", event), null);
                        }

                        @Override
                        public void error(String code, String message, Object details) {
                            messenger.send(name, Arrays.asList("error", code, message, details), null);
                        }

                        @Override
                        public void endOfStream() {
                            messenger.send(name, Collections.singletonList("end"), null);
                        }
                    });
                    reply.reply(Arrays.asList("success", null));
                } else if ("cancel".equals(call.method)) {
                    handler.onCancel(call.arguments);
                    reply.reply(Arrays.asList("success", null));
                } else {
                    reply.reply(null);
                }
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
