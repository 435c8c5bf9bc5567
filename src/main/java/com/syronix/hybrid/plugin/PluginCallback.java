/*
 * Result callback that can also receive a plain string result.
 */
package com.syronix.hybrid.plugin;

import com.baidu.homework.base.ResultCallback;

public interface PluginCallback<T> extends ResultCallback<T> {
    void callbackWithString(String result);
}
