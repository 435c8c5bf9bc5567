/*
 * Holds the application and uid provider passed to init, which must run before either getter;
 * getUid calls straight through to the provider.
 */
package com.syronix.common.datastorage;

import android.app.Application;

public class AppContext {

    private static Application application;
    private static UidProvider uidProvider;


    public static void init(Application app,UidProvider provider){
        application = app;
        uidProvider = provider;
    }

    public static Application getApplication() {
        return application;
    }


    public static long getUid() {
        return uidProvider.getUid();
    }
}
