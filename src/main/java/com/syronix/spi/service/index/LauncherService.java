/*
 * Declares the index page's class name, scheme URL and created flag, plus two Intent factories
 * that take the calling Activity.
 */
package com.syronix.spi.service.index;

import android.app.Activity;
import android.content.Intent;

public interface LauncherService {
    String getIndexClassName();

    void setIndexSchemeUrl(String schemeUrl);

    boolean isIndexCreated();

    Intent createLiveIntent(Activity activity);

    Intent createIntent(Activity activity);
}
