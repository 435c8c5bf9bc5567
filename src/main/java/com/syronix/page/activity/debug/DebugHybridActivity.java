/*
 * Switches on the base screen's debug hook, so onCreate calls addDebugView before loading.
 * createIntent adds no extras for the params to parse.
 */
package com.syronix.page.activity.debug;

import android.content.Context;
import android.content.Intent;

import com.syronix.page.activity.BaseCacheHybridActivity;

/**
 * The debug menu's hybrid page: the plain hybrid screen with its debug view on.
 */
public class DebugHybridActivity extends BaseCacheHybridActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, DebugHybridActivity.class);
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }
}
