/*
 * Connects the login and account screens to the live part of the app. A login dispatches a state
 * change through LiveCommonManager. A phone change starts LauncherService's live intent. Agreement
 * boxes are bound to the shared AgreementService.
 */
package com.baidu.homework.activity.user.livecommon.service;

import android.app.Activity;
import android.widget.CheckBox;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;

/**
 * The live home as the login and account screens reach it: told to refresh after a login, opened
 * after a phone change, and the agreement box they share (AgreementService).
 */
public class LiveRoomService {

    /** A login changed the user: the live pages reload for the new state. */
    public void setNeedRefresh(boolean needRefresh) {
        // False does nothing, because there is no dispatch for the no-refresh case.
        if (needRefresh) {
            LiveCommonManager.getInstance().dispatchState(true);
        }
    }

    public void setReady(boolean ready) {
        setNeedRefresh(ready);
    }

    public void jumpToLiveRoom(Activity activity) {
        // The intent is built and started from the given activity.
        activity.startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(activity));
    }

    public void bindAgreement(Activity activity, CheckBox checkBox) {
        // Fetched through ServiceLoader each time, so every screen's box reads and writes the same
        // agreed state.
        ServiceLoader.get(AgreementService.class).bind(activity, checkBox);
    }

    public void attach(Activity activity, CheckBox checkBox) {
        bindAgreement(activity, checkBox);
    }
}
