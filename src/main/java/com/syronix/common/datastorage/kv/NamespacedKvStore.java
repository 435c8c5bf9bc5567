/*
 * Adds access by plain String key, with store id and user flag given per call, plus the default
 * store name for callers without a namespace of their own.
 */
package com.syronix.common.datastorage.kv;

public interface NamespacedKvStore extends KeyValueStore {

    void putStringInNamespace(String key, String value, String storeId, boolean isUser);

    void putBooleanInNamespace(String key, boolean value, String storeId, boolean isUser);

    boolean getBooleanFromNamespace(String key, String storeId, boolean isUser);

    boolean getBooleanWithFlag(String key, String storeId, boolean isUser, boolean defaultValue);

    String getStringFromNamespace(String key, String storeId, boolean isUser);

    String getStoreName();
}
