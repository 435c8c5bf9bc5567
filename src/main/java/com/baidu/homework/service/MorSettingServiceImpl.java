/*
 * Routed page service whose navigate ignores the Uri and starts the settings activity from the
 * given activity; init does nothing.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.syronix.airclass.services.usercenter.IMorSettingService;

/**
 * Opens the settings page for NativeScheme's /live/native/moresetting (the Flutter alias
 * native://go/moresetting); the URI carries nothing more.
 */
public class MorSettingServiceImpl implements IMorSettingService {
    @Override
    public void navigate(Activity context, Uri uri) {
        // Started from the caller's activity, so the page opens in that activity's task.
        context.startActivity(UserMoreSettingActivity.createIntent(context));
    }

    @Override
    public void init(Context context) {
    }
}
