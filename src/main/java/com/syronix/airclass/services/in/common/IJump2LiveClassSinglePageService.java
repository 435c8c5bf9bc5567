/*
 * A route service whose default navigate forwards the Activity and Uri unchanged to jump, so
 * implementers write only jump.
 */
package com.syronix.airclass.services.in.common;

import android.app.Activity;
import android.net.Uri;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * A page that NativeScheme opens by its path; navigate hands the path on to jump.
 */
public interface IJump2LiveClassSinglePageService extends AbsRouteServiceProvider {

    void jump(Activity activity, Uri uri);

    @Override
    default void navigate(Activity context, Uri uri) {
        jump(context, uri);
    }
}
