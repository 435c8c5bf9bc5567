/*
 * Push message receiver that adds nothing and takes all of its handling from the push SDK's base
 * class.
 */
package com.baidu.homework.receiver;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
