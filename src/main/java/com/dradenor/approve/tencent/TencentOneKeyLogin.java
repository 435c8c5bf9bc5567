/*
 * Adapts the OneKeyLoginManager one-key phone login SDK to the OneKeyLoginFlowAdapter flow. Each
 * call starts an asynchronous SDK request and handles the outcome in a listener. The listener
 * turns the SDK success code (1022 for init and phone info, 1000 for tokens) into 0, reads fields
 * from the JSON result, and reports through a JiguangCallback or JiguangBindCallback. Init,
 * phone-info and token timings and statuses go to NlogStatistics and, when present, IUBAService
 * under "onekey_login_apm" with step numbers 1 to 5. mAppId is set only by initSDKManager, so the
 * flows that forward it to NetworkHelper depend on init having run.
 */
package com.dradenor.approve.tencent;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.uba.api.IUBAService;
import com.baidu.sapi2.social.config.Sex;
import com.tencent.tendinsv.OneKeyLoginManager;
import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.LoginAuthListener;
import com.dradenor.approve.JGOauthregisterStatus;
import com.dradenor.approve.JiguangBindCallback;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.NetworkHelper;
import com.dradenor.approve.OneKeyLoginFlowAdapter;
import com.dradenor.approve.VerifyResult;
import com.dradenor.router.ServiceFactory;

import org.json.JSONObject;

public class TencentOneKeyLogin extends OneKeyLoginFlowAdapter {
    private static final String CMCC = "CMCC";
    private static final String CTCC = "CTCC";
    private static final String CUCC = "CUCC";
    /**
     * Pre-login timeout passed to the SDK, default 4. initSDKManager pushes it to the SDK, so a
     * value set through setTimeOutForPreLogin before init is kept.
     */
    private int mDefaultTimeOut = 4;
    private String mAppId;
    /**
     * Success code checked in every loginAuth listener; the init and phone-info listeners check
     * RESULT_CODE_SUCCESS instead.
     */
    public static final int TOKEN_CODE_SUCCESS = 1000;
    public static final int RESULT_CODE_SUCCESS = 1022;
    private static final Logger mLog = Logger.getLogger("TencentOneKey");
    public static final String LOGIN_APM_LOG = "onekey_login_apm";


    @Override
    public void initSDKManager(Context context, String appId, JiguangRequestCallback initCallback) {
        // Debug mode and timeout are applied to the SDK singleton before init starts.
        setDebug(AppContext.isDebug());
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(mDefaultTimeOut);
        this.mAppId = appId;
        final long startTime = System.currentTimeMillis();
        // The application context is passed so the SDK does not hold an Activity past its
        // lifetime.
        OneKeyLoginManager.getInstance().init(context.getApplicationContext(), appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String data) {
                long endTime = System.currentTimeMillis();
                // Elapsed milliseconds from the init request to the listener, recorded as APM step
                // 1.
                long inittime = endTime - startTime;
                NlogStatistics.onEventWithParams("GHI_001", new String[]{"initTime", String.valueOf(inittime)});
                //用户行为收集日志
                IUBAService service = ServiceFactory.getService(IUBAService.class);
                if (service != null) {
                    service.record(LOGIN_APM_LOG, 1, String.valueOf(inittime));
                }
                // Only 1022 is mapped to 0; any other code, e.g. 1023, reaches the caller
                // unchanged with the SDK's data string.
                int resultCode = code;
                if (code == RESULT_CODE_SUCCESS){
                    resultCode = 0;
                }
                if (initCallback != null) {
                    initCallback.onResult(resultCode, data);
                }
                mLog.debug("init:" + code + ":" + data);
            }
        });
    }

    @Override
    public void preGetPhoneInfo(final JiguangCallback callback) {
        final long startTime = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // Defaults reported when the lookup fails or its JSON cannot be parsed: empty
                // number and operator 0.
                String number = "";
                int operator = 0;
                int status = 0;
                long endTime = System.currentTimeMillis();
                long logintime = endTime - startTime;
                // status becomes 1 on success and the raw SDK code otherwise; it is recorded as
                // APM step 3 next to the timing in step 2.
                if (code == RESULT_CODE_SUCCESS) {
                    status = 1;
                    NlogStatistics.onEventWithParams("GHI_003", new String[]{"errorNum", "" +  code});
                    try {
                        JSONObject json = new JSONObject(result);
                        // optString yields "" for a missing key, so only malformed JSON reaches
                        // the catch. Even then the caller still gets code 0, with the defaults
                        // above.
                        number = json.optString("number");
                        String telecom = json.optString("telecom");
                        // The operator name is converted to the same 1/2/3/0 scheme that
                        // getOperatorType returns.
                        operator = transformOperatorInt(telecom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    NlogStatistics.onEventWithParams("GHI_002", new String[]{"errorNum", "" +  code});
                    status = code;
                }
                NlogStatistics.onEventWithParams("GHI_004", new String[]{"initTime", String.valueOf(logintime)});
                //用户行为收集日志
                IUBAService service = ServiceFactory.getService(IUBAService.class);
                if (service != null) {
                    service.record(LOGIN_APM_LOG, 2, String.valueOf(logintime));
                    service.record(LOGIN_APM_LOG, 3, String.valueOf(status));
                }
                if (callback != null) {
                    // Success is reported as 0 with an empty message, the number and the operator
                    // int; on failure the raw code goes out with empty number and operator 0.
                    callback.loginResult(new VerifyResult(code == RESULT_CODE_SUCCESS ? 0 : code, "", number, operator));
                }
                mLog.debug("preGetPhone:" + code + ":" + result);
            }
        });
    }

    @Override
    public void preGetToken(final JiguangCallback callback) {
        final long startTime = System.currentTimeMillis();
        // Fetches a login token and returns it to the caller without any server call; compare
        // loginAuth, which sends it on to NetworkHelper.
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int code, String result) {
                // Starts at 1 for success and is replaced by the SDK code on failure; recorded as
                // APM step 5, with the timing as step 4.
                int status = 1;
                long endTime = System.currentTimeMillis();
                long logintime = endTime - startTime;
                if (code == TOKEN_CODE_SUCCESS) {
                    NlogStatistics.onEventWithParams("GHI_005", new String[]{"errorNum", "" +  code});
                    try {
                        String token = new JSONObject(result).optString("token");
                        if (callback != null) {
                            // Code 0 carries the token string in place of a message.
                            callback.loginResult(new VerifyResult(0, token));
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            // Malformed JSON is reported with the untranslated 1000 code and the
                            // raw result, so the caller sees a non-zero code.
                            callback.loginResult(new VerifyResult(code, result));
                        }
                    }
                } else {
                    NlogStatistics.onEventWithParams("GHI_006", new String[]{"errorNum", "" +  code});
                    status = code;
                    if (callback != null) {
                        callback.loginResult(new VerifyResult(code, result));
                    }
                }
                //用户行为收集日志
                IUBAService service = ServiceFactory.getService(IUBAService.class);
                if (service != null) {
                    service.record(LOGIN_APM_LOG, 4, String.valueOf(logintime));
                    service.record(LOGIN_APM_LOG, 5, String.valueOf(status));
                }
                mLog.debug("preGetToken:" + code + ":" + result);
            }
        });
    }

    @Override
    public void loginAuth(final Context context, final JiguangCallback callback, final String from) {
        final long startTime = System.currentTimeMillis();
        // Uses the same SDK call and statistics as preGetToken but exchanges the token with the
        // server through NetworkHelper.tokenLogin.
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int code, String result) {
                int status = 1;
                long endTime = System.currentTimeMillis();
                long logintime = endTime - startTime;
                if (code == TOKEN_CODE_SUCCESS) {
                    NlogStatistics.onEventWithParams("GHI_005", new String[]{"errorNum", "" +  code});
                    try {
                        String token = new JSONObject(result).optString("token");
                        // The callback and the from value are passed to NetworkHelper, so no
                        // result is delivered from this branch directly.
                        NetworkHelper.tokenLogin(context, token,mAppId, callback, from);
                    } catch (Exception e) {
                        if (callback != null) {
                            // When the token JSON cannot be parsed, the callback gets code 0 with
                            // the raw result string.
                            callback.loginResult(new VerifyResult(0, result));
                        }
                    }
                } else {
                    NlogStatistics.onEventWithParams("GHI_006", new String[]{"errorNum", "" +  code});
                    status = code;
                    if (callback != null) {
                        callback.loginResult(new VerifyResult(code, result));
                    }
                }
                //用户行为收集日志
                IUBAService service = ServiceFactory.getService(IUBAService.class);
                // APM steps 4 and 5 are recorded right after the token step, even when the server
                // login is still in progress.
                if (service != null) {
                    service.record(LOGIN_APM_LOG, 4, String.valueOf(logintime));
                    service.record(LOGIN_APM_LOG, 5, String.valueOf(status));
                }
                mLog.debug("loginAuth:" + code + ":" + result);
            }
        });
    }

    @Override
    public void clearGetPhoneInfoCache(Context context) {
        // Passes the context to the SDK's clearScripCache.
        OneKeyLoginManager.getInstance().clearScripCache(context);
    }

    @Override
    public int getOperatorType(Context context) {
        // The SDK's operator name is mapped with transformOperatorInt; unknown names give 0.
        String operator = OneKeyLoginManager.getInstance().getOperatorType(context);
        return transformOperatorInt(operator);
    }

    @Override
    public void setDebug(boolean isDev) {
        OneKeyLoginManager.getInstance().setDebug(isDev);
    }

    @Override
    public void setTimeOutForPreLogin(int second) {
        // Stored as well as applied so a later initSDKManager reapplies this value instead of the
        // default 4.
        mDefaultTimeOut = second;
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(second);
    }

    /**
     * Maps CMCC to 1, CUCC to 2 and CTCC to 3; any other string gives 0. Calling equals on the
     * constant means a null name also gives 0.
     */
    private int transformOperatorInt(String operator) {
        if (CMCC.equals(operator)) {
            return 1;
        } else if (CUCC.equals(operator)) {
            return 2;
        } else if (CTCC.equals(operator)) {
            return 3;
        }
        return 0;
    }

    @Override
    public void userBindOneKeyPhone(final Context context, final JiguangBindCallback bindCallback) {
        // Token flow for binding a phone to the current user. Unlike the login flows it records no
        // statistics.
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int code, String result) {
                if (code == TOKEN_CODE_SUCCESS) {
                    try {
                        String token = new JSONObject(result).optString("token");
                        // NetworkHelper.userBindPhone receives the bind callback and the app id
                        // stored by init.
                        NetworkHelper.userBindPhone(context, token, mAppId, bindCallback);
                    } catch (Exception e) {
                        if (bindCallback != null) {
                            // A token that cannot be read from the JSON is reported as a failed
                            // bind with code 1000 and a fixed retry message.
                            JGOauthregisterStatus status = new JGOauthregisterStatus();
                            status.success = false;
                            status.errorCode = code;
                            status.errorInfo = "登录验证失败，请重试";
                            bindCallback.bindResult(status);
                        }
                    }
                } else {
                    if (bindCallback != null) {
                        // SDK failures are passed on with the raw code and the SDK's result string
                        // as errorInfo.
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = false;
                        status.errorCode = code;
                        status.errorInfo = result;
                        bindCallback.bindResult(status);
                    }
                }
                mLog.debug("userBindOneKeyPhone:" + code + ":" + result);
            }
        });
    }

    @Override
    public void thirdAccountRegister(final Context context, final String openid, final String avatar, final String uname, final Sex sex, final JiguangBindCallback bindCallback) {
        // Same token handling as userBindOneKeyPhone, but the token and the third-party account
        // fields go to NetworkHelper.thirdAccountRegister.
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int code, String result) {
                if (code == TOKEN_CODE_SUCCESS) {
                    try {
                        String token = new JSONObject(result).optString("token");
                        // openid, avatar, uname and sex are forwarded unchanged with the token and
                        // the app id stored by init.
                        NetworkHelper.thirdAccountRegister(context, openid, token, mAppId,avatar, uname, sex, bindCallback);
                    } catch (Exception e) {
                        if (bindCallback != null) {
                            JGOauthregisterStatus status = new JGOauthregisterStatus();
                            status.success = false;
                            status.errorCode = code;
                            status.errorInfo = "登录验证失败，请重试";
                            bindCallback.bindResult(status);
                        }
                    }
                } else {
                    if (bindCallback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = false;
                        status.errorCode = code;
                        status.errorInfo = result;
                        bindCallback.bindResult(status);
                    }
                }
                mLog.debug("thirdAccountRegister:" + code + ":" + result);
            }
        });
    }

    @Override
    public boolean haveSimCard(Context context) {
        // True when the SDK reports at least one SIM; a count of 0 or less gives false.
        return OneKeyLoginManager.getInstance().currentSimCounts(context) > 0 ? true : false;
    }

}
