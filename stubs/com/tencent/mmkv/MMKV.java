/*
 * Stand-in for Tencent's MMKV (served, but its native library loads only on Android devices):
 * each store keeps its key-values in a properties file named by its id under the root directory,
 * written on each change and read again when the file changed (so processes share a store).
 */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static String rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();
    private long loadedAt = -1;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private MMKV(File file) {
        this.file = file;
    }

    /** No native library is loaded here, so the loader isn't called. */
    public static String initialize(String root, LibLoader loader) {
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    /**
     * The mode argument is ignored here, and every store rereads its file whenever that file
     * changed. So stores opened with SINGLE_PROCESS_MODE also see other processes' writes, unlike
     * MMKV, where only MULTI_PROCESS_MODE stores sync across processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = stores.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            stores.put(mmapID, kv);
        }
        return kv;
    }

    public synchronized boolean containsKey(String key) {
        return load().containsKey(key);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = load().getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized int decodeInt(String key) {
        String value = load().getProperty(key);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String decodeString(String key) {
        return load().getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return load().getProperty(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return value == null ? remove(key) != null : put(key, value);
    }

    public synchronized MMKV remove(String key) {
        load().remove(key);
        save();
        return this;
    }

    private synchronized boolean put(String key, String value) {
        load().setProperty(key, value);
        return save();
    }

    private Properties load() {
        long modified = file.exists() ? file.lastModified() : 0;
        if (modified != loadedAt) {
            values.clear();
            if (modified != 0) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (Exception ignored) {
                    // an unreadable store reads as empty
                }
            }
            loadedAt = modified;
        }
        return values;
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (Exception e) {
            return false;
        }
        loadedAt = file.lastModified();
        return true;
    }
}
