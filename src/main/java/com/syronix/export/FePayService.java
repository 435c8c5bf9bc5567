/*
 * Payment hook of the host. onActivityResult lets it finish payments whose screens report back
 * through the calling activity.
 */
package com.syronix.export;

import android.app.Activity;
import android.content.Intent;

/**
 * Pays for an order that a page starts.
 */
public interface FePayService {
    void pay(Activity activity, FePayBean bean, FePayCallback callback);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
