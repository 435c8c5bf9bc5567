/*
 * Base IPlugin whose load and onActivityResult have empty bodies, so calling them does nothing.
 */
package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public class Plugin implements IPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void load() {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

}
