/*
 * Implements the user, login and account interfaces over DataStorage and the passport session.
 * Whether the user is logged in depends only on PassportManager holding a non-empty token. Ending
 * a session clears the token and the stored record, then posts a LoginStatusEvent; starting a
 * login opens the one-click login screen. The user record is fetched through FileDownloader, and a
 * failed fetch sets PassportManager's in-memory refresh flag instead of throwing. Many methods
 * only forward to one implementation, so a change belongs in the method they call.
 */
package com.baidu.homework.activity.user.livecommon.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.update.UpdateChecker;
import com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.UserInfoPreference;
import com.baidu.homework.common.login.UseInfoMove;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.design.toast.ToastUtil;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.login.LoginUserService;
import com.syronix.spi.service.user.UserService;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The signed-in user of the login and account screens: the session is PassportManager's token,
 * the user record is kept under UserInfoPreference.KEY_USER_INFO (where the rest of the app reads
 * it), and the phone, new-user and auto-login marks under this class's own keys. ServiceLoader
 * hands it out for UserService, LoginUserService and AccountService too.
 */
public class UserInfoService implements UserService, LoginUserService, AccountService {
    /**
     * DataStorage keys owned by this class. Phone, appeal id and extra are stored as "" when given
     * null.
     */
    private static final String KEY_PHONE = "UserInfoService_phone";
    private static final String KEY_APPEAL_ID = "UserInfoService_appealId";
    private static final String KEY_NEW_USER = "UserInfoService_newUser";
    private static final String KEY_AUTO_LOGIN = "UserInfoService_autoLogin";
    private static final String KEY_EXTRA = "UserInfoService_extra";

    // -- the session

    @Override
    public boolean isLogin() {
        // A logged-out session holds "", which setLoggedIn(false) writes, so emptiness rather than
        // null marks logged out.
        return !TextUtils.isEmpty(PassportManager.getInstance().getToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** Tells the app's listeners that the user logged in (true) or ends the session (false). */
    @Override
    public void setLoggedIn(boolean loggedIn) {
        // Only logging out touches storage. True leaves the token, which the login must already
        // have saved, and only announces the change.
        if (!loggedIn) {
            PassportManager.getInstance().saveToken("");
            // Null writes an empty record and skips saveUserInfo's crash-report uid step.
            saveUserInfo(null);
        }
        // Posted in both cases and after storage is cleared, so listeners already see the
        // logged-out state.
        EventBus.post(new LoginStatusEvent(loggedIn));
    }

    public void setLoggedOut(boolean loggedOut) {
        setLoggedIn(!loggedOut);
    }

    public void onLoginSuccess() {
        setLoggedIn(true);
    }

    @Override
    public void setLoginSuccess(boolean success) {
        setLoggedIn(success);
    }

    @Override
    public void markLoginSuccess(boolean success) {
        setLoggedIn(success);
    }

    /** The login went through but no user record came back: it is fetched again later. */
    @Override
    public void markLoginFailed(boolean failed) {
        // All four of these setters write the same PassportManager flag, which lives only in
        // memory and starts false in a new process.
        PassportManager.getInstance().setRefreshRequired(failed);
    }

    @Override
    public void setUserInfoFailed(boolean failed) {
        PassportManager.getInstance().setRefreshRequired(failed);
    }

    @Override
    public void setUserInfoFetchFailed(boolean failed) {
        PassportManager.getInstance().setRefreshRequired(failed);
    }

    @Override
    public void setNeedRefreshUserInfo(boolean needRefresh) {
        PassportManager.getInstance().setRefreshRequired(needRefresh);
    }

    /** The login flow's first screen, the one-click login: it falls back to the SMS-code screen. */
    private static Intent loginIntent(Context context) {
        return JiguangApproveNewActivity.createIntent(context);
    }

    @Override
    public void login(Activity activity, int requestCode) {
        activity.startActivityForResult(loginIntent(activity), requestCode);
    }

    @Override
    public void login(Fragment fragment, int requestCode) {
        // The intent is built from the fragment's host activity, but the result returns to the
        // fragment.
        fragment.startActivityForResult(loginIntent(fragment.getActivity()), requestCode);
    }

    @Override
    public void logout(boolean isShowLoginActivity) {
        // The session is cleared and the event posted before any login screen opens.
        setLoggedIn(false);
        Activity top = ActivityTracker.getTopActivity();
        // When no top activity is tracked, the user is logged out without a login screen.
        if (isShowLoginActivity && top != null) {
            top.startActivity(loginIntent(top));
        }
    }

    // -- the user record

    @Override
    public LiveUserInfo getUserInfo() {
        // A record left in storage stays hidden while no token is held.
        return isLogin() ? UseInfoMove.getUserInfo() : null;
    }

    @Override
    public void saveUserInfo(LiveUserInfo userInfo) {
        DataStorage.putObject(UserInfoPreference.KEY_USER_INFO, userInfo);
        if (userInfo != null) {
            // The uid reaches the crash reporter only when a real record is saved.
            setUid(String.valueOf(userInfo.uid));
        }
    }

    @Override
    public void setUserInfo(LiveUserInfo userInfo) {
        saveUserInfo(userInfo);
    }

    @Override
    public void updateUserInfo(LiveUserInfo userInfo) {
        saveUserInfo(userInfo);
    }

    /** Fetches the user record again and tells the listener whether it came. */
    @Override
    public void addCompletionListener(final CompletionListener listener) {
        // Uses the application context, so no activity is held. The listener must not be null,
        // because both outcomes call it.
        FileDownloader.request(AppContext.getContext(), LiveUserInfo.Input.buildInput(),
                new LiveUserInfoSuccessListener() {
                    @Override
                    public void onResponse(LiveUserInfo response) {
                        super.onResponse(response);
                        // A null body leaves the stored record as it was, marks a refresh as
                        // needed and reports false. A record is saved, the flag is cleared and
                        // true is reported.
                        if (response != null) {
                            saveUserInfo(response);
                        }
                        PassportManager.getInstance().setRefreshRequired(response == null);
                        listener.onCompleted(response != null);
                    }
                }, new FileDownloader.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // A network error keeps the old record and marks a refresh as needed.
                        PassportManager.getInstance().setRefreshRequired(true);
                        listener.onCompleted(false);
                    }
                });
    }

    /** The crash reports carry the signed-in user's id. */
    public void setUid(String uid) {
        CrashReport.setUserId(uid);
    }

    public void saveUid(String uid) {
        setUid(uid);
    }

    /** The password is kept by the server only; a local change drops the session's cached record. */
    public void onPasswordChanged(String password) {
        // The argument is neither stored nor sent; only the refresh flag changes.
        PassportManager.getInstance().setRefreshRequired(true);
    }

    /** 0 is an ordinary (not a new) user. */
    public void setUserType(int userType) {
        // Any non-zero type counts as new. For example, 1 or -1 stores 1 and true, while 0 stores
        // 0 and false.
        setNewUser(userType != 0);
    }

    public void setNewUser(boolean newUser) {
        // Written twice: as 1 or 0 under the shared UserInfoPreference key, and as a boolean under
        // this class's own key, which is the one isNewUser reads.
        DataStorage.putInt(UserInfoPreference.KEY_IS_FIRST_HANDLE_LOGIN, newUser ? 1 : 0);
        DataStorage.putBoolean(KEY_NEW_USER, newUser);
    }

    public void markNewUser(boolean newUser) {
        setNewUser(newUser);
    }

    public boolean isNewUser() {
        return DataStorage.getBoolean(KEY_NEW_USER);
    }

    /** The extra login source (a web page's or a sibling app's); "" for the app's own login. */
    public void setExtra(String extra) {
        DataStorage.putString(KEY_EXTRA, extra == null ? "" : extra);
    }

    public void setAutoLogin(boolean autoLogin) {
        DataStorage.putBoolean(KEY_AUTO_LOGIN, autoLogin);
    }

    public boolean isAutoLogin() {
        return DataStorage.getBoolean(KEY_AUTO_LOGIN);
    }

    // -- the account

    @Override
    public String getToken() {
        return PassportManager.getInstance().getToken();
    }

    @Override
    public String getPhone() {
        // Returns whatever the last setPhone, savePhone, setAccount or saveAccount call wrote,
        // since all four share one key.
        return DataStorage.getString(KEY_PHONE);
    }

    @Override
    public void setPhone(String phone) {
        DataStorage.putString(KEY_PHONE, phone == null ? "" : phone);
    }

    @Override
    public void savePhone(String phone) {
        setPhone(phone);
    }

    @Override
    public void setAccount(String account) {
        // The account is treated as the phone number and stored under the same key.
        setPhone(account);
    }

    @Override
    public void saveAccount(String account) {
        setPhone(account);
    }

    @Override
    public void setAppealId(String appealId) {
        DataStorage.putString(KEY_APPEAL_ID, appealId == null ? "" : appealId);
    }

    /**
     * The settings' "check version": the update record that the home page's check (trigger
     * source 1, position "index") stored says whether one is waiting.
     */
    @Override
    public void checkVersion(Activity activity, boolean a, boolean b) {
        // Only the update check's boolean is used: true shows the new-version toast and false the
        // up-to-date one. The activity and both flags are not read.
        ToastUtil.show(UpdateChecker.checkUpdate("index", "setting") ? "发现新版本" : "当前已是最新版本");
    }
}
