/*
 * Persists a map from interaction id to a saved camera file path under one storage key.
 * putSavedPath first runs trimSavedPaths, which deletes every listed file and empties the stored
 * map once it holds 30 or more entries, then adds the new entry and writes the whole map back. All
 * three map methods are synchronized on the class, so a read-modify-write in putSavedPath is not
 * interleaved with another of these calls. Example: with 29 entries a put makes 30; the next put
 * sees 30, deletes all 30 files, clears the map, then stores just the new entry.
 */
package com.baidu.homework.livecommon.camera;

import android.text.TextUtils;

import com.baidu.homework.livecommon.preference.LiveCameraSavePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.datastorage.kv.StorageKey;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class CameraPathCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final StorageKey savePathKey = LiveCameraSavePreference.KEY_CAMERA_SAVE_PATH;

    public static synchronized <T extends StorageKey> void putSavedPath(String interactId, String path) {
        // Runs only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[]{interactId, path}, null, changeQuickRedirect, true, 6747, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            HashMap<String, String> trimSavedPaths = trimSavedPaths();
            // If trimming returns no map, because nothing is stored, a new one is started so the
            // first path can be saved.
            if (trimSavedPaths == null) {
                trimSavedPaths = new HashMap<>();
            }
            // A repeated interactId replaces its old path without deleting the old file.
            trimSavedPaths.put(interactId, path);
            DataStorage.putObject(savePathKey, trimSavedPaths);
        }
    }

    public static synchronized <T extends StorageKey> HashMap<String, String> getSavedPaths() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6748, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        // Reads the raw HashMap back from DataStorage; the entries are treated as strings by
        // callers.
        return DataStorage.getObject(savePathKey, HashMap.class);
    }

    /**
     * Best effort: a missing file is skipped, the result of delete is ignored and any exception is
     * only printed.
     */
    private static void deleteFile(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 6751, new Class[]{String.class}, Void.TYPE).isSupported) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from putSavedPath while it already holds the class lock; static synchronized locks
     * are reentrant, so this does not block.
     */
    private static synchronized <T extends StorageKey> HashMap<String, String> trimSavedPaths() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6752, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<String, String> savedPaths = getSavedPaths();
        // Once 30 or more paths are stored, delete every saved file and start over.
        if (!(savedPaths == null || savedPaths.isEmpty() || savedPaths.size() < 30)) {
            // Walks the keys and looks up each value, deleting only non-empty paths.
            Iterator<String> keyIterator = savedPaths.keySet().iterator();
            while (keyIterator.hasNext()) {
                String path = savedPaths.get(keyIterator.next());
                if (!TextUtils.isEmpty(path)) {
                    deleteFile(path);
                }
            }
            // The emptied map is written back before it is returned, so storage and the caller
            // both start from zero entries.
            savedPaths.clear();
            DataStorage.putObject(savePathKey, savedPaths);
        }
        return savedPaths;
    }
}
