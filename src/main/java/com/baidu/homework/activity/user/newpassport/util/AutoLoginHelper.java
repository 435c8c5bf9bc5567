package com.baidu.homework.activity.user.newpassport.util;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.UserInfoPreference;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.baidu.homework.zybloginunion.LoginUnionUtils;
import com.syronix.common.datastorage.DataStorage;

/**
 * Silent login (the server's "silenceLogin" switch): a sibling app's login token left on the
 * device is exchanged for this app's session without asking, then the user record is fetched.
 * The result is 1 when the user is logged in, 0 when not.
 */
public class AutoLoginHelper {
    private final Activity activity;
    private UnionLoginHelper unionLoginHelper;
    private boolean stopped;

    public AutoLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /** The switch is on and a sibling app's token is on the device. */
    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(LiveSwitchPreference.KEY_INDEX_AUTO_LOGIN) && LoginUnionUtils.isLoginCacheExist();
    }

    public void start(final ResultCallback<Integer> callback) {
        unionLoginHelper = new UnionLoginHelper();
        unionLoginHelper.start(activity, token -> {
            if (TextUtils.isEmpty(token)) {
                callback.callback(0);
                return;
            }
            PassportManager.getInstance().saveToken(token);
            FileDownloader.request(activity, LiveUserInfo.Input.buildInput(), new LiveUserInfoSuccessListener() {
                @Override
                public void onResponse(LiveUserInfo response) {
                    super.onResponse(response);
                    if (response != null) {
                        DataStorage.putObject(UserInfoPreference.KEY_USER_INFO, response);
                    } else {
                        PassportManager.getInstance().saveToken("");
                    }
                    if (!stopped) {
                        callback.callback(response != null ? 1 : 0);
                    }
                }
            }, new FileDownloader.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    PassportManager.getInstance().saveToken("");
                    if (!stopped) {
                        callback.callback(0);
                    }
                }
            });
        });
    }

    /** The screen left: no answer comes any more. */
    public void stop() {
        stopped = true;
        if (unionLoginHelper != null) {
            unionLoginHelper.release();
        }
    }
}
