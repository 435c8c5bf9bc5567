/*
 * Keeps the live console's list of incoming signals and an optional filtered view of it, as a
 * singleton subscriber to dispatcher codes 7, 8, 9 and 12. New signals (7) that the config does
 * not mark as filtered are stored with the save button enabled and pushed to the listener, as the
 * filtered list when a filter is set and as the full history otherwise. Setting a filter (8)
 * rebuilds the filtered list from history, clearing it (9) returns to the full list, and clear-all
 * (12) empties both.
 */
package com.work.debugplugin.core.message.signal.console;

import android.text.TextUtils;
import android.util.Log;

import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.config.DebugInfo;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RecordEntry;
import com.work.debugplugin.core.filter.FilterRequest;

import java.util.ArrayList;

public class SignalFilterStore extends DataSubscriber<SignalData> {
    /**
     * Newest entries are at the end; the trim in onEvent keeps at most 301.
     */
    private ArrayList<SignalData> history;
    /**
     * Subset of history that matches filter; used only while filter is non-null.
     */
    private ArrayList<SignalData> filtered;
    private FilterRequest filter;

    private SignalFilterStore() {
        history = new ArrayList<>();
        filtered = new ArrayList<>();
    }

    /**
     * Holder idiom: the JVM creates the instance when Holder is first accessed, in getInstance,
     * and class initialisation ensures this happens once.
     */
    public static class Holder {
        static SignalFilterStore instance = new SignalFilterStore();
    }

    public static SignalFilterStore getInstance() {
        return SignalFilterStore.Holder.instance;
    }

    // 7: new signal, 8: filter shown, 9: filter hidden, 12: clear all
    @Override
    protected void registerSignals(ArrayList<Integer> codes) {
        codes.add(7);
        codes.add(8);
        codes.add(9);
        codes.add(12);
    }

    @Override
    protected void release() {
        if (history != null) {
            history.clear();
        }
    }

    /**
     * Returns the live list, so callers see later additions and clears.
     */
    public ArrayList<SignalData> getHistory() {
        return history;
    }

    @Override
    public void onEvent(DispatchEvent event) {
        int code = event.getCode();
        switch (code) {
            case 7:
                RecordEntry message = (RecordEntry) event.getData();
                DebugInfo debugConf = DebugPlugin.getInstance().getConfig();
                // Without a config nothing is filtered out and every signal is kept.
                boolean isfilter = false;
                if (debugConf != null) {
                    isfilter = debugConf.isFiltered(message.getType());
                }
                if (!isfilter) {
                    SignalData data = new SignalData(message.getType(), message.getContent(), message.getTime());
                    data.setShowSave(true);
                    // The check runs before the add, so the list can reach 301 entries: at 300
                    // nothing is removed and the add makes 301; at 301 the oldest goes and the add
                    // brings it back to 301.
                    if (history.size() > 300) {
                        history.remove(0);
                    }
                    history.add(data);
                    // With a filter set the listener gets the filtered list, even when the new
                    // signal did not match and that list is unchanged.
                    if (filter != null) {
                        if (matches(data)) {
                            filtered.add(data);
                        }
                        dispatchData(filtered);
                    } else {
                        dispatchData(history);
                    }
                }
                break;
            case 12:
                // Codes 12, 9 and 8 act only when isReady() is true, while new signals under code
                // 7 are stored either way.
                if (isReady()) {
                    // filtered is cleared too, so after clear-all an active filter starts empty.
                    history.clear();
                    filtered.clear();
                    dispatchData(history);
                }
                break;
            case 9:
                if (isReady()) {
                    // Dropping the filter sends the full history, which already holds everything
                    // received while the filter was set.
                    filter = null;
                    filtered.clear();
                    dispatchData(history);
                }
                break;
            case 8:
                if (isReady()) {
                    filter = (FilterRequest) event.getData();
                    Log.e("debug_plugin_filter", "Sign view 可见，bean " + filter);
                    // Rebuilt from the whole history, so earlier signals that match appear right
                    // away.
                    refreshFiltered();
                    dispatchData(filtered);
                }
                break;
        }
    }


    private void refreshFiltered() {
        filtered.clear();
        for (SignalData item : history) {
            if (matches(item)) {
                filtered.add(item);
            }
        }
    }

    // matches on the signal number, or on the keyword when one is set
    private boolean matches(SignalData item) {
        // A filter sign of 0 or less never matches by number. Example: sign 7 with keyword "abc"
        // keeps every sign-7 entry and also every entry whose content contains "abc".
        boolean matchSign = filter.getSign() > 0 && item.getSign() == filter.getSign();
        // With no keyword the number alone decides, so a filter with sign 0 and no keyword matches
        // nothing.
        if (TextUtils.isEmpty(filter.getKeyword())) {
            return matchSign;
        }
        return matchSign || item.getContent().contains(filter.getKeyword());
    }
}
