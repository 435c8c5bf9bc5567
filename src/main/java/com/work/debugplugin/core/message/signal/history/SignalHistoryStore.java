/*
 * Keeps the list of saved signals for the history tab as a singleton subscriber to codes 11, 12
 * and 13. The constructor seeds the list from CacheStore, and after each change the whole list is
 * pushed to the listener and written back under "sign_history". Saves (11) skip any entry equal by
 * sign and content to one already present, clear-all (12) acts only when isReady() is true, and
 * delete (13) removes an entry found through SignalData.equals.
 */
package com.work.debugplugin.core.message.signal.history;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RecordEntry;
import com.work.debugplugin.core.message.signal.console.SignalData;
import com.work.debugplugin.util.CacheStore;

import java.util.ArrayList;

public class SignalHistoryStore extends DataSubscriber<SignalData> {
    private ArrayList<SignalData> history;

    private SignalHistoryStore() {
        history = new ArrayList<>();
        // Unchecked cast; a null result, meaning nothing was cached, leaves the list empty.
        ArrayList<SignalData> list = (ArrayList<SignalData>) CacheStore.loadSignalList("sign_history");
        if (list != null) {
            history.addAll(list);
        }
    }

    public static class Holder {
        static SignalHistoryStore instance = new SignalHistoryStore();
    }

    public static SignalHistoryStore getInstance() {
        return Holder.instance;
    }

    // 11: save a signal, 12: clear all, 13: delete one
    @Override
    protected void registerSignals(ArrayList<Integer> codes) {
        codes.add(11);
        codes.add(12);
        codes.add(13);
    }

    @Override
    protected void release() {
        if (history != null) {
            history.clear();
        }
    }

    public ArrayList<SignalData> getHistory() {
        return history;
    }

    @Override
    public void onEvent(DispatchEvent event) {
        switch (event.getCode()) {
            case 11:
                // The entry arrives as a RecordEntry built from a console row's sign and content;
                // the rebuilt SignalData gets a fresh display time and the delete button.
                RecordEntry message = (RecordEntry) event.getData();
                SignalData data = new SignalData(message.getType(), message.getContent(), message.getTime());
                data.setShowDel(true);
                // Returning here skips both the dispatch and the save, so the listener sees no
                // update for a duplicate.
                if (isDuplicate(data)) {
                    return;
                }
                // The trim runs before the add, so the list reaches 301 entries, as in the console
                // store.
                if (history.size() > 300) {
                    history.remove(0);
                }
                history.add(data);
                dispatchData(history);
                CacheStore.saveObject("sign_history", history);
                break;
            case 12:
                if (isReady()) {
                    history.clear();
                    dispatchData(history);
                    CacheStore.saveObject("sign_history", history);
                }
                break;
            case 13:
                // remove uses equals, so the first entry with the same sign and content is
                // removed, even if it is not the object behind the tapped row.
                SignalData deldata = (SignalData) event.getData();
                history.remove(deldata);
                dispatchData(history);
                CacheStore.saveObject("sign_history", history);
                break;
        }

    }

    /**
     * Linear scan with SignalData.equals; the cost grows with the list, up to 301 entries.
     */
    private boolean isDuplicate(SignalData message) {
        for (SignalData msg : history) {
            if (msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
