/*
 * Runnable that passes its stored bundle array to the onListSuccess method of the dispatcher's
 * inner listener.
 */
package com.cocos.runtime;

import android.os.Bundle;

public class ListSuccessNotifier implements Runnable {
    public final PluginListDispatcher listener;
    public final Bundle[] bundles;

    public ListSuccessNotifier(PluginListDispatcher listener, Bundle[] bundles) {
        this.listener = listener;
        this.bundles = bundles;
    }

    @Override
    public void run() {
        this.listener.listener.onListSuccess(bundles);
    }
}
