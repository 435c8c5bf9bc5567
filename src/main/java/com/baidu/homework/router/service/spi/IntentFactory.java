/*
 * Service contract that builds an Intent from a Context and a data string.
 */
package com.baidu.homework.router.service.spi;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Context context, String data);
}
