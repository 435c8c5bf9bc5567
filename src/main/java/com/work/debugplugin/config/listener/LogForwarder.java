/*
 * PairListener wrapper that passes each key-value pair to its delegate. Then, when a
 * MessageDispatcher is registered, it publishes the pair on the message bus as request entries.
 */
package com.work.debugplugin.config.listener;

import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RequestEntry;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;

public class LogForwarder implements PairListener {

    private PairListener delegate;
    private MessageDispatcher messageBus;

    public LogForwarder(PairListener delegate) {
        this.messageBus = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
        this.delegate = delegate;
    }

    @Override
    public void onKeyValue(String key, String value) {
        // The delegate is called first and without a null check, so it must be non-null.
        delegate.onKeyValue(key, value);
        //保存到内部
        if (messageBus != null) {
            // Events with codes 10, 15 and 17 are dispatched in that order, each with its own new
            // RequestEntry.
            DispatchEvent one = new DispatchEvent(new RequestEntry(key, value,""),
                    10);
            messageBus.dispatch(one);

            one = new DispatchEvent(new RequestEntry(key, value,""),
                    15);
            messageBus.dispatch(one);

            one = new DispatchEvent(new RequestEntry(key, value,""),
                    17);
            messageBus.dispatch(one);
        }

    }
}
