package com.syronix.spi.service.live;

import android.app.Activity;
import android.content.Intent;

/**
 * Resolved by ServiceLoader to IndexService, shared as one instance.
 */
public interface LauncherService {
    boolean isLiveEnabled();

    String getLiveState();

    void setLiveState(String state);

    Intent createLiveIntent(Activity activity);

    Intent createIntent(Activity activity);
}
