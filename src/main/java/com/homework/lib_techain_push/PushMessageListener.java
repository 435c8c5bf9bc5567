/*
 * Receives the extras of each push broadcast, together with its context.
 */
package com.homework.lib_techain_push;

import android.content.Context;
import android.os.Bundle;

public interface PushMessageListener {

    void onPushMessage(Bundle bundle, Context context);

}
