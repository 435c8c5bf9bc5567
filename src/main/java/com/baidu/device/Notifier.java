/*
 * Single-method callback that receives a Context and a DidData value.
 */
package com.baidu.device;

import android.content.Context;

/**
 * Id更新监听者
 */
public interface Notifier {
    void notify(Context context, DidData didData);
}
