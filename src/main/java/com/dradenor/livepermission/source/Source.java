/*
 * Lets AndLivePermission launch requests without knowing the caller type; its ContextSource
 * implements this over a plain Context.
 */
package com.dradenor.livepermission.source;

import android.content.Context;
import android.content.Intent;

/**
 * 发起权限申请的来源 (Context、Fragment 等)
 */
public abstract class Source {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public abstract boolean isShowRationalePermission(String permission);
}
