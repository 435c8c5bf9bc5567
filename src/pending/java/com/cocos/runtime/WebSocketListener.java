package com.cocos.runtime;

/**
 * Callbacks for one web socket. All methods are abstract, so subclasses must implement each one.
 * The two onMessage overloads are told apart by argument type: String for text and ByteString for
 * binary.
 */
public abstract class WebSocketListener {
    /**
     * Invoked when a web socket has been accepted by the remote peer and may begin transmitting
     * messages.
     */
    public abstract void onOpen(WebSocket webSocket, Response2 response);

    /**
     * Invoked when the web socket has been closed with the given code and reason.
     */
    public abstract void onClosed(WebSocket webSocket, int code, String reason);

    /**
     * Invoked when the web socket is closing with the given code and reason.
     */
    public abstract void onClosing(WebSocket webSocket, int code, String reason);

    /**
     * Invoked when the web socket has failed with the given error and, if available, response.
     */
    public abstract void onFailure(WebSocket webSocket, Throwable t, Response2 response);

    /**
     * Invoked when a text (type {@code 0x1}) message has been received.
     */
    public abstract void onMessage(WebSocket webSocket, String s);

    /**
     * Invoked when a binary (type {@code 0x2}) message has been received.
     */
    public abstract void onMessage(WebSocket webSocket, ByteString bytes);
}
