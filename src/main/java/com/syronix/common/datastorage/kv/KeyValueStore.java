/*
 * Typed get and put by StorageKey, where the key carries its own name, namespace, user flag and
 * fallback value; MmkvStore is the implementation shown.
 */
package com.syronix.common.datastorage.kv;

public interface KeyValueStore {
    boolean getBoolean(StorageKey key);

    int getInt(StorageKey key);

    String getString(StorageKey key);

    <E> E getObject(StorageKey key, Class<E> cls);

    void putBoolean(StorageKey key, boolean value);

    void putInt(StorageKey key, int value);

    void putLong(StorageKey key, long value);

    void putString(StorageKey key, String value);

    void putObject(StorageKey key, Object value);

    boolean contains(StorageKey key);
}
