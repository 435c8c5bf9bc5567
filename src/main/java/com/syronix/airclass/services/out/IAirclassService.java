/*
 * Contract for entry points driven by a Uri, and for plain launches with or without an int mode.
 */
package com.syronix.airclass.services.out;

import android.content.Context;
import android.net.Uri;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * 对外提供的服务接口
 */

public interface IAirclassService extends AbsServiceProvider {

    void handleUri(Context context, Uri uri);

    void launch(Context context);

    void launchWithMode(Context context, int mode);

    void launchByUri(Context context, Uri uri);
}
