/*
 * Registers the device with the Techain push SDK and binds its push id to the server. register
 * stores the context, callback and listener in static fields, then posts a task. That task records
 * policy consent, initialises TH, optionally turns on debug and calls onRegisterStart. It then
 * requests the push uid, whose result goes to uploadPushToken, and starts setting the alias.
 * setAliasWithRetry keeps trying at intervals of 2000 until it succeeds or retryCount reaches 5.
 * uploadPushToken sends a bind request only when the stored bind time is outside the current date
 * range or the token has changed, and records both values after a successful bind.
 */
package com.homework.lib_techain_push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.UregisterUserTokenBind;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.techain.ac.Callback;
import com.baidu.techain.ac.TH;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PushRegistrar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback from the last register call; uploadPushToken reads getChannelId from it, so
     * register must run before any upload.
     */
    private static PushCallback config;
    private static Context appContext;
    public static String tokenBindErrorEvent = "PUSH_TOKENBIND_ERROR";

    /**
     * Read by BaiduTechainPushReceiver; while it is null, incoming broadcasts are dropped.
     */
    public static PushMessageListener listener;
    /**
     * Hands the key and secret to TH.init along with 100028 and 100019; 100019 is the same id
     * passed to every TH.tinvoke call here.
     */
    private static void initTechain(Context context, String appKey, String appSecret) {
        if (PatchProxy.proxy(new Object[]{context, appKey, appSecret}, (Object) null, changeQuickRedirect, true, 8963, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        com.baidu.techain.ac.TH.init(context, appKey, appSecret, 100028, 100019);
    }

    /**
     * The static fields are assigned synchronously before the task is posted, so the task and its
     * callbacks always see them set.
     */
    public static void register(final PushConfig pushConfig, final boolean debug) {
        if (PatchProxy.proxy(new Object[]{pushConfig, new Byte(debug ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 8965, new Class[]{PushConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the application context rather than the Application, and shares it with TH and the
        // bind request.
        appContext = pushConfig.getApplication().getApplicationContext();
        config = pushConfig.getCallback();
        listener = pushConfig.getListener();
        ThreadUtils.postDelayed(new PriorityTask() {
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8970, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Policy consent is recorded before TH.init, and init runs before every tinvoke
                // call in this task.
                TH.setAgreePolicy(PushRegistrar.appContext, true);
                PushRegistrar.initTechain(PushRegistrar.appContext, pushConfig.getAppKey(), pushConfig.getAppSecret());
                if (debug) {
                    TH.tinvoke(100019, "setDebug", new Class[]{Boolean.TYPE}, true);
                }
                // Called before the uid is requested, so it always precedes the getPushUid
                // callbacks.
                PushRegistrar.config.onRegisterStart();
                TH.tinvoke(100019, "getPushUid", new Callback() {
                    @Override
                    public Object onEnd(Object... results) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 8971, new Class[]{Object[].class}, Object.class);
                        if (proxy.isSupported) {
                            return proxy.result;
                        }
                        Log.d("PUSH_SDK", "getPushUidonEnd:" + results[0]);
                        // The cast assumes a String uid; an empty or null uid is dropped inside
                        // uploadPushToken.
                        PushRegistrar.uploadPushToken((String) results[0]);
                        return null;
                    }

                    @Override
                    public Object onError(Object... reasons) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reasons}, this, changeQuickRedirect, false, 8972, new Class[]{Object[].class}, Object.class);
                        if (proxy.isSupported) {
                            return proxy.result;
                        }
                        try {
                            // Concatenation turns a null reason into "null"; the try also absorbs
                            // an empty reasons array.
                            String reason = "" + reasons[0];
                            Log.d("PUSH_SDK", "PushUid_onError:" + reasons[0]);
                            NlogStatistics.onEventWithParams("PUSH_REGISTER_ERROR", new String[]{"push_from", "baidupush", "resultCode", "", "reason", reason});
                            return null;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                });
                // The alias is set right away with retryCount 0, without waiting for the uid
                // callback.
                PushRegistrar.setAliasWithRetry(pushConfig, 0);
            }
        }, pushConfig.getPlatformId());
    }

    /**
     * The alias is rebuilt on every attempt as prefix + "_" + suffix; for example, "user" and "42"
     * give "user_42".
     */
    private static void setAliasWithRetry(final PushConfig pushConfig, final int retryCount) {
        if (PatchProxy.proxy(new Object[]{pushConfig, new Integer(retryCount)}, (Object) null, changeQuickRedirect, true, 8966, new Class[]{PushConfig.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String alias = pushConfig.callback.getAliasPrefix() + "_" + pushConfig.callback.getAliasSuffix();
        TH.tinvoke(100019, "setAlias", new Callback() {
            @Override
            public Object onEnd(Object... results) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 8973, new Class[]{Object[].class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                Log.d("PUSH_SDK", "setAlias_onEnd:" + results[0]);
                // Only a non-zero Integer result counts as failure; 0 or a non-Integer ends the
                // retries. Attempts with counts 0 to 4 schedule another, so there are at most six
                // calls in all.
                if ((results[0] instanceof Integer) && ((Integer) results[0]).intValue() != 0 && retryCount < 5) {
                    ThreadUtils.postDelayed(new PriorityTask() {
                        @Override
                        public void work() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8975, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            PushRegistrar.setAliasWithRetry(pushConfig, retryCount + 1);
                        }
                    }, 2000);
                }
                return super.onEnd(results);
            }

            @Override
            public Object onError(Object... reasons) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reasons}, this, changeQuickRedirect, false, 8974, new Class[]{Object[].class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                Log.d("PUSH_SDK", "setAlias_onError:" + reasons[0]);
                // Every failed attempt is reported, including the last one, which schedules
                // nothing.
                NlogStatistics.onEventWithParams("PUSH_SET_ALIAS_ERROR", new String[]{"push_from", "baidupush", "resultCode", "", "reason", reasons[0] + ""});
                if (retryCount < 5) {//最多重试5次
                    ThreadUtils.postDelayed(new PriorityTask() {
                        @Override
                        public void work() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8976, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            PushRegistrar.setAliasWithRetry(pushConfig, retryCount + 1);
                        }
                    }, 2000);
                }
                return super.onError(reasons);
            }
        }, new Class[]{String.class}, alias);
    }

    /**
     * Sends the push token to the server, at most once per date range for an unchanged token.
     */
    static void uploadPushToken(final String device_token) {
        if (PatchProxy.proxy(new Object[]{device_token}, (Object) null, changeQuickRedirect, true, 8967, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(device_token)) {
            return;
        }
        // Defaults to -1 when no bind has been stored.
        long time = PreferenceUtils.getLong(PushPreferences.PUSH_UMENG_REGISTER_TIME);
        // now is captured before the request, so the time saved is the request time, not the
        // response time.
        final long now = DateRangeUtils.getCurrentTime();
        // Either condition is enough to send; for example, token "t2" against stored "t1" is sent
        // even within the same range.
        if (!DateRangeUtils.isInSameRange(time, now) || !device_token.equals(PreferenceUtils.getString(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN))) {
            FileDownloader.request(appContext, UregisterUserTokenBind.Input.buildInput(device_token, 102L, config.getChannelId()), new FileDownloader.DownloadSuccessListener() {
                @Override
                public void onResponse(Object object) {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 8978, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    saveBindResult((UregisterUserTokenBind) object);
                }

                public void saveBindResult(UregisterUserTokenBind uregisterUserTokenBind) {
                    if (PatchProxy.proxy(new Object[]{uregisterUserTokenBind}, this, changeQuickRedirect, false, 8977, new Class[]{UregisterUserTokenBind.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Time and token are saved only on success, so after a failure the next call
                    // tries again.
                    PreferenceUtils.put(PushPreferences.PUSH_UMENG_REGISTER_TIME, now);
                    PreferenceUtils.put(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN, device_token);
                }
            }, new FileDownloader.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8979, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null error reports both fields as empty strings.
                    String errorCode = "";
                    String errorNo;
                    if (error != null) {
                        errorCode = error.getErrorCode().getErrorInfo();
                        errorNo = "" + error.getErrorCode().getErrorNo();
                    } else {
                        errorNo = "";
                    }
                    NlogStatistics.onEventWithParams(PushRegistrar.tokenBindErrorEvent, new String[]{"errorCode", errorCode, "errorNo", errorNo});
                }
            });
        }
    }
}
