/*
 * Describes one stored entry: its name, fallback value, namespace and per-user flag.
 */
package com.syronix.common.datastorage.kv;

public interface StorageKey {

    String getKey();

    Object getDefaultValue();

    String getNameSpace();

    boolean isUser();
}
