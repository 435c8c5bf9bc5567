/*
 * Stand-in for Flutter's DartExecutor (no Dart VM runs here): the engine's messenger, with two
 * sides in process. The app's side is the BinaryMessenger itself; getDartSide() is the messenger
 * of the Dart side, through which a Dart stand-in (or a test) answers the app and calls it.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MessageHandler> appHandlers = new ConcurrentHashMap<>();
    private final Map<String, MessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final BinaryMessenger dartSide = new BinaryMessenger() {
        @Override
        public void send(String channel, Object message, Reply reply) {
            deliver(appHandlers, channel, message, reply);
        }

        @Override
        public void setMessageHandler(String channel, MessageHandler handler) {
            register(dartHandlers, channel, handler);
        }
    };

    @Override
    public void send(String channel, Object message, Reply reply) {
        deliver(dartHandlers, channel, message, reply);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        register(appHandlers, channel, handler);
    }

    public BinaryMessenger getDartSide() {
        return dartSide;
    }

    private static void register(Map<String, MessageHandler> handlers, String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Delivery is synchronous on the calling thread, so a reply can run before send returns;
     * Flutter's messenger delivers and replies asynchronously.
     */
    private static void deliver(Map<String, MessageHandler> handlers, String channel, Object message, Reply reply) {
        MessageHandler handler = handlers.get(channel);
        Reply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
