/*
 * A screen, built on TitleActivity, that shows the new-user gift list layout. Callers build the
 * launch Intent with createIntent and start it themselves. onCreate only sets the content layout,
 * and any further behaviour comes from the layout and the base class.
 */
package com.baidu.homework.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.toolbox.BitmapTransformer;
import com.android.volley.toolbox.CircleBitmapTransformer;
import com.baidu.homework.activity.base.TitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;

public class NewUserGiftListActivity extends TitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启本页
     */
    public static Intent createIntent(Context context) {
        // The method is static, so the proxy gets a null receiver and the static flag true. If a
        // patch handles the call, its returned object is cast and used as the Intent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 740, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // An explicit Intent with no extras, so the screen needs no arguments to open.
        Intent intent = new Intent(context, NewUserGiftListActivity.class);
        return intent;
    }

    /**
     * Each activity instance gets its own circle-cropping bitmap transformer.
     */
    private BitmapTransformer cacheStore = new CircleBitmapTransformer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 741, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate so the TitleActivity setup has run before the layout
        // is set.
        setContentView(R.layout.task_activity_newuser_gifts);
    }
}
