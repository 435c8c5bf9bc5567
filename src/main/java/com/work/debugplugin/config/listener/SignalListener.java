/*
 * Callback that receives a SignalData object through onSignal.
 */
package com.work.debugplugin.config.listener;

import com.work.debugplugin.core.message.signal.console.SignalData;

public interface SignalListener {

    void onSignal(SignalData signal);

}
