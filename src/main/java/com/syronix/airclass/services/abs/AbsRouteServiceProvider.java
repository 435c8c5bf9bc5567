/*
 * A service provider contract that can also open a Uri from an Activity.
 */
package com.syronix.airclass.services.abs;

import android.app.Activity;
import android.net.Uri;

public interface AbsRouteServiceProvider extends AbsServiceProvider {

    void navigate(Activity context, Uri uri);
}
