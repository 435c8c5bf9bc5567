/*
 * Manages login state on top of LoginService, which holds the passport token, and the user info
 * kept in DataStorage. Logged in means a non-empty token, and getUserInfo and getUid also require
 * it, so they report nothing once the token is cleared. Logging out clears the token and several
 * stored login flags, then calls onLoginStatusChange(false). A successful requestUserInfo saves
 * the fetched info, then calls onLoginStatusChange(true). onLoginStatusChange updates crash-report
 * and log user IDs, then notifies LiveCommonManager and EventBus subscribers, while
 * handleLoginExpired turns an expired session into a logout and an optional toast.
 */
package com.baidu.homework.common.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.LoginActivity;
import com.baidu.homework.activity.message.MessageManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.UserInfoPreference;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.AdInfoStoreBean;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.utils.PreferenceInitializer;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.zybloginunion.LoginUnionUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.syronix.airclass.R;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.ICustomService;
import com.syronix.arc.gate.Arc;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.Logger;
import com.syronix.spi.service.login.ReLoginService;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.permission.PermissionCheck;

/**
 * 登陆工具类 提供登陆的基础接口
 *
 */
public class LoginUtils {
    private static final Logger logger = new Logger("LoginUtils", true);

    /**
     * Created lazily by the first getInstance call, and the same object is returned afterwards.
     */
    private static LoginUtils instance;


    private boolean initialized = false;

    private long lastUpdateTime = 0;

    private LoginUtils() {

    }

    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    /**
     * 处理用户登陆/登出之后的状态
     */
    public static void onLoginStatusChange(boolean isLogin) {
        logger.w("onLoginStatusChange", "islogin=" + isLogin);
        // Fixed ID sent to Arc on logout, and on login when the uid is -1 or 0.
        String defaultUserId = "233";
        if (isLogin) {
            CrashReport.setUserId(String.valueOf(LoginUtils.getInstance().getUid()));
            MessageManager.init();
            // getUid returns -1 when no user info is stored, so field "-1" keeps the default; a
            // stored uid of 12345 gives field "12345", which replaces it.
            String field = String.valueOf(LoginUtils.getInstance().getUid());
            if (!"-1".equals(field) && !"0".equals(field)) {
                defaultUserId = field;
            }
            Arc.logUpdateUserID(defaultUserId);
            // Runs on a background thread so the permission check does not block the caller.
            ThreadUtils.execute(new PriorityTask() {
                @Override public void work() {
                    if (PermissionCheck.hasPermissions(LiveCommonManager.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        logger.e("videoCacheList", "有存储权限，开始加载缓存视频列表：" + System.currentTimeMillis());
                        logger.e("videoCacheList", "有存储权限，加载缓存视频列表完成: " + System.currentTimeMillis());
                    } else {
                        logger.e("videoCacheList", "无存储权限，不加载缓存视频列表");
                    }
                }
            });
        } else {
            // Crash reports are tagged with -1 while logged out, matching what getUid returns
            // without a session.
            CrashReport.setUserId(String.valueOf(-1));
            NotificationManager nm = (NotificationManager) BaseApplication.getApplication().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Removes any notifications still showing from the signed-in session, each cancelled
            // by its resource ID.
            nm.cancel(R.id.message_chat_message_id);
            nm.cancel(R.id.message_question_ask_message_id);
            nm.cancel(R.id.message_question_answer_message_id);
            nm.cancel(R.id.message_task_message_id);
            nm.cancel(R.id.message_feedback_id);
            nm.cancel(R.id.message_app_url_id);

            PreferenceInitializer.initPreferences();

            LoginUnionUtils.unLoginClearUnion();
            Arc.logUpdateUserID(defaultUserId);
        }
        // Listeners are notified last, after crash, Arc and cleanup state already reflect the new
        // login status.
        LiveCommonManager.getInstance().dispatchState(isLogin);
        EventBus.post(new LoginStatusEvent(isLogin));
        EventBus.postType(19);
    }

    public void init(Context context) {
        // Skips setup once initialized is true; otherwise initService reads the stored token
        // through the service loader.
        if (initialized) {
            return;
        }
        LoginService.getInstance().initService();
    }

    /**
     * 跳转到登陆页面
     */
    public void openLoginPage(FragmentActivity activity) {
        activity.startActivity(LoginActivity.createIntent(activity));
    }

    public void logout(boolean isTokenInvalidOrReplaced) {
        // Runs on every logout call outside the live process, even when no one is logged in.
        if (!YKPocess.isLiveProcess()) {
            logger.w("logout", "非直播进程触发 logout ");
            ServiceManager.getInstance().getService(ICustomService.class).stop();
        }
        // LoginService.logout stores an empty token, so a second logout call finds isLoggedIn
        // false and skips this whole block.
        if (LoginService.getInstance().isLoggedIn()) {
            //清空登录凭证
            LoginService.getInstance().logout(isTokenInvalidOrReplaced);
            //直播广告数据置空
            LivePreferenceUtils.setObject(LiveCommonPreference.KEY_LIVE_SHOW_AD_DIALOG_BEAN, new AdInfoStoreBean());
            //置成非首次登录
            DataStorage.putInt(UserInfoPreference.KEY_IS_FIRST_HANDLE_LOGIN, 0);
            //直播实名认证弹框
            LivePreferenceUtils.setInt(LiveCommonPreference.KEY_LIVE_REALNAME_DIALOG, 0);
            //用户信息更新为空
            saveUserInfo(null);
            // Called after all stored data is cleared, so listeners reacting to the logout already
            // see the empty state.
            onLoginStatusChange(false);
        }
    }


    /**
     * 登陆状态处理
     */
    public boolean isLogin() {
        return LoginService.getInstance().isLoggedIn();
    }

    /**
     * 是否有缓存的用户信息
     */
    public boolean hasCachedUserInfo() {
        // Does not check the token, so this can be true while logged out; it also moves user info
        // out of the legacy keys as a side effect.
        return UseInfoMove.hasUserInfo();
    }


    /**
     * 获取userinfo
     */
    public LiveUserInfo getUserInfo() {
        // Returns null while logged out, even if user info is still cached.
        return isLogin() ? UseInfoMove.getUserInfo() : null;
    }

    /**
     * 保存userInfo
     */
    public void saveUserInfo(LiveUserInfo userInfo) {
        // Passing null clears the stored info, as logout does.
        DataStorage.putObject(UserInfoPreference.KEY_USER_INFO, userInfo);
    }

    public Long getUid() {
        // Gives -1 when logged out or when no user info is stored.
        if (isLogin()) {
            LiveUserInfo data = getUserInfo();
            if (data != null) {
                return data.uid;
            }
        }
        return -1L;
    }

    /**
     * 处理登陆过期
     */
    public void handleLoginExpired(String errorCode, String errorString, boolean displayToast, boolean isTokenInvalidOrReplaced) {
        // The expiry is recorded with its error code before either branch runs.
        NlogStatistics.onTagEvent("LOGIN_EXPIRE", errorCode);
        Activity activity = BaseApplication.getTopActivity();
        // With no activity on top, only the toast may appear; the token and stored user data are
        // left as they are.
        if (activity == null) {
            if (displayToast) {
                DialogButtonListener.showToast(BaseApplication.getApplication(), TextUtils.isEmpty(errorString) ? "登录过期，请重新登录"
                        : errorString, false);
            }
        } else {
            // isTokenInvalidOrReplaced decides whether ApiCore.logout is also called.
            getInstance().logout(isTokenInvalidOrReplaced);
            // An activity whose kick-off returns false skips the toast, but the logout has
            // already happened.
            if (activity instanceof YKBaseActivity && !((YKBaseActivity) activity).kickOffForLoginExpired()) {
                return;
            }
            if (displayToast) {
                DialogButtonListener.showToast(BaseApplication.getApplication(), TextUtils.isEmpty(errorString) ? "登录过期，请重新登录"
                        : errorString, false);
            }
        }
    }


    /**
     * 获取用户信息
     */
    public void requestUserInfo(final ReLoginService.UserInfoCallback listener, final boolean showError) {
        final Application app = LiveCommonManager.getApplication();
        // Without an application the request is never sent, and the listener is not called.
        if (app == null) {
            return;
        }
        FileDownloader.request(app, LiveUserInfo.Input.buildInput(), new LiveUserInfoSuccessListener() {
            @Override
            public void onResponse(LiveUserInfo data) {
                // Saving comes before onLoginStatusChange(true), so the getUid calls inside it
                // read the info just fetched; the listener runs before the login broadcast.
                super.onResponse(data);
                saveUserInfo(data);
                if (listener != null) {
                    listener.onCompleted(true);
                }
                onLoginStatusChange(true);
            }
        }, new FileDownloader.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failed request leaves login state and stored user info unchanged; it only
                // reports false, optionally shows a toast and records an event.
                if (listener != null) {
                    listener.onCompleted(false);
                }
                if (showError) {
                    DialogButtonListener.showToast(app, "登录失败", true);
                }
                NlogStatistics.onEvent("LOGIN_ERROR");
            }
        });
    }

    public int getLocationCityCode() {
        // Reads the stored location city code from preferences.
        return PreferenceUtils.getInt(IndexPreference.KEY_LOCATION_CITY_CODE);
    }
}
