/*
 * One factory method builds an Intent from an IntentEnum type and an extras Bundle.
 */
package com.syronix.spi.service.intent;

import android.content.Intent;
import android.os.Bundle;

/**
 * Resolved by ServiceLoader to IntentServiceImpl; IntentEnum.valueOf(int) turns a stored number
 * into the type.
 */
public interface IntentService {
    Intent createIntent(IntentEnum type, Bundle extras);
}
