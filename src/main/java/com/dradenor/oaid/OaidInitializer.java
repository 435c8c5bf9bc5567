/*
 * Sets up OAID support, given the Application and a new-install flag.
 */
package com.dradenor.oaid;

import android.app.Application;

public interface OaidInitializer {

    void init(Application app, boolean isNewInstall);
}
