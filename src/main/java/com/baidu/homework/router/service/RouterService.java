/*
 * Contract for ARouter providers that open a page from an activity, given the Uri that routed to
 * them.
 */
package com.baidu.homework.router.service;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A page service reached through an ARouter path: NativeSchemeUtil hands it the router Uri.
 */
public interface RouterService extends IProvider {
    void navigate(Activity activity, Uri uri);
}
