/*
 * Keeps a connection and an integer key so that doRemove can later delete that key's entry from
 * the connection's streams map.
 */
package com.cocos.runtime;

public class RemoveFromMapTask extends NamedRunnable {

    public final Http2Connection owner;
    public final int key;

    public RemoveFromMapTask(
        Http2Connection connection,
        String format,
        Object[] args,
        int key,
        final ErrorCode errorCode
    ) {
        super(format, args);
        this.owner = connection;
        this.key = key;
    }

    @Override
    public void doRemove() {
        ConnectionListener listener = (ConnectionListener) owner.listener;
        // Locking on the connection serializes this removal with any other code synchronized on
        // the same object.
        synchronized (owner) {
            owner.streams.remove(key);
        }
    }

}
