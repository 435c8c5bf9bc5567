/*
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served and can't run here):
 * named channels between the app and the Dart side, in process. Messages are objects (a MethodCall,
 * a reply envelope) rather than encoded bytes.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a message on the channel to the other side; reply gets its answer (null when unheard). */
    void send(String channel, Object message, Reply reply);

    /** Sets (or, with null, clears) this side's handler for the channel. */
    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object reply);
    }
}
