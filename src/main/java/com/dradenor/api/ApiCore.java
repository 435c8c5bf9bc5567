/*
 * Sends account requests and turns each typed server response into a smaller status entity for the
 * caller. The requests cover phone checks, password and token login, logout, third-party token
 * binding, password and phone changes, appeals and app updates. Each request method builds an
 * Input with the matching model's buildInput, wraps the caller's ResultCallback in an anonymous
 * FileDownloader.DownloadSuccessListener, and returns the Request that FileDownloader.request
 * gives back. Phone numbers go out through encryptPhoneNum, and setAccessToken passes the returned
 * phone number through decryptString. Every method except the constructor first calls
 * PatchProxy.proxy; when that result is supported, its value replaces the method's own work.
 */
package com.dradenor.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.model.v1.Oauthregister;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate;
import com.baidu.homework.common.net.model.v1.PlutoUpdateReport;
import com.baidu.homework.common.net.model.v1.SessionCheckPhoneStatus;
import com.baidu.homework.common.net.model.v1.SessionOauthBind;
import com.baidu.homework.common.net.model.v1.SessionOauthCheck;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.net.model.v1.SessionSendPhoneToken;
import com.baidu.homework.common.net.model.v1.SessionTokenCheck;
import com.baidu.homework.common.net.model.v1.SessionTokenLogin;
import com.baidu.homework.common.net.model.v1.SessionTokenLoginGetToken;
import com.baidu.homework.common.net.model.v1.SessionUserAppealAbort;
import com.baidu.homework.common.net.model.v1.SessionUserAppealStatus;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneCheck;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneSet;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.Sessionlogout;
import com.baidu.homework.common.net.model.v1.Sessionpasswordset;
import com.baidu.homework.common.net.model.v1.Sessionpasswordtoken;
import com.baidu.homework.common.net.model.v1.SetAccessToken;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.config.YongsterStatusPreference;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.api.entity.CheckOauthStatus;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;
import com.dradenor.api.entity.OauthregisterStatus;
import com.dradenor.api.entity.SetAccessTokenStatus;
import com.dradenor.api.entity.TokenCheckStatus;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.api.entity.UserAppealStatus;

/**
 * 账号中心net请求入口
 */
public class ApiCore {
    /**
     * Handed to every PatchProxy.proxy call in this class, including those inside the anonymous
     * listeners, which each declare their own field of the same name. While the proxy result
     * reports isSupported as false, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the single ApiCore that getInstance returns. It starts null and is filled on the first
     * getInstance call that finds it empty.
     */
    private static ApiCore mInstance;

    /**
     * Private, so the only way to get an ApiCore is through getInstance.
     */
    private ApiCore() {
    }

    /**
     * Returns the shared ApiCore and creates it on first use. Callers keep no instance of their
     * own; all request methods are reached through this object.
     */
    public static ApiCore getInstance() {
        // This call passes a null receiver and true, where the instance methods below pass this
        // and false. As everywhere in this class, a supported proxy result short-circuits the
        // method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15472, new Class[0], ApiCore.class);
        if (proxy.isSupported) {
            return (ApiCore) proxy.result;
        }
        // An object is built only when none is stored yet, and later calls return the stored one.
        // The class holds no per-request state, so every caller shares this one object.
        if (mInstance == null) {
            synchronized (ApiCore.class) {
                mInstance = new ApiCore();
            }
        }
        return mInstance;
    }

    /**
     * Asks the server about a phone number and reports back a CheckPhoneStatus built from the
     * entry, login type and anti-spam data of the response. The returned Request comes straight
     * from FileDownloader.request, and errorListener is passed through without being used here.
     */
    public Request checkPhoneStatus(Context context, String phone, final ResultCallback<CheckPhoneStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, resultCallback, errorListener}, this, changeQuickRedirect, false, 15473, new Class[]{Context.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The phone is passed through encryptPhoneNum first, so a value that
        // StringUtils.isPhoneNumber accepts goes out encoded. An empty value or one that check
        // rejects is sent unchanged.
        SessionCheckPhoneStatus.Input buildInput = SessionCheckPhoneStatus.Input.buildInput(encryptPhoneNum(phone));
        // The listener captures resultCallback, which is why that parameter is final. Responses
        // arrive through the Object overload below, which casts and forwards to the typed
        // overload.
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Maps the typed response to the caller's entity. A null callback makes the whole
            // response be dropped, and a null response is reported as a null CheckPhoneStatus
            // rather than being skipped.
            public void onResponse(SessionCheckPhoneStatus response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15500, new Class[]{SessionCheckPhoneStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CheckPhoneStatus checkPhoneStatus = null;
                    if (response != null) {
                        // Reads showEntry and loginType from the response itself and spamType and
                        // spamUrl from its nested antispam object, in the order the
                        // CheckPhoneStatus constructor takes them.
                        checkPhoneStatus = new CheckPhoneStatus(response.showEntry, response.loginType, response.antispam.spamType, response.antispam.spamUrl);
                    }
                    callback.callback(checkPhoneStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15501, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionCheckPhoneStatus) response);
            }
        };
        // The Request is returned as created, so the caller can keep it, for example to cancel it
        // through Volley. The callback runs later, only when the listener is invoked.
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Encodes a phone number for sending, but only when it is non-empty and
     * StringUtils.isPhoneNumber accepts it. Every request method that takes a phone number uses
     * this helper rather than calling encryptString directly.
     */
    private String encryptPhoneNum(String phone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 15474, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Two guards in order: TextUtils.isEmpty treats both null and an empty string as empty, so
        // neither reaches isPhoneNumber. A string that isPhoneNumber rejects is also returned
        // untouched, so the server may receive raw text in that case.
        return (TextUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) ? phone : encryptString(phone);
    }

    /**
     * Shorter form of tokenLoginGetToken that fixes division to 1. For example, a call with type 2
     * forwards phone, 2, fr, 1, ticket and randStr to the full overload with the same callback and
     * error listener.
     */
    public Request tokenLoginGetToken(Context context, String phone, int type, String fr, String ticket, String randStr, ResultCallback<TokenLoginGetTokenStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, new Integer(type), fr, ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15475, new Class[]{Context.class, String.class, Integer.TYPE, String.class, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        // When the proxy is not supported, the result is whatever the full overload returns,
        // including its own proxy check.
        return proxy.isSupported ? (Request) proxy.result : tokenLoginGetToken(context, phone, type, fr, 1, ticket, randStr, resultCallback, errorListener);
    }

    /**
     * Requests a login token for a phone number and hands back a TokenLoginGetTokenStatus carrying
     * the provider, token and show values from the response.
     */
    public Request tokenLoginGetToken(Context context, String phone, int type, String fr, int division, String ticket, String randStr, final ResultCallback<TokenLoginGetTokenStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, new Integer(type), fr, new Integer(division), ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15476, new Class[]{Context.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Argument order matters here. The encoded phone number comes first, then type, fr,
        // division, ticket and randStr, exactly as Input.buildInput expects them.
        SessionTokenLoginGetToken.Input buildInput = SessionTokenLoginGetToken.Input.buildInput(encryptPhoneNum(phone), type, fr, division, ticket, randStr);
        // Same listener shape as in checkPhoneStatus: the Object overload casts, and the typed
        // overload maps the response and calls the callback when there is one.
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionTokenLoginGetToken sessionTokenLoginGetToken) {
                if (PatchProxy.proxy(new Object[]{sessionTokenLoginGetToken}, this, changeQuickRedirect, false, 15522, new Class[]{SessionTokenLoginGetToken.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    TokenLoginGetTokenStatus tokenLoginGetTokenStatus = null;
                    // A null response still triggers the callback, with a null status, so callers
                    // must handle null as well as a filled status.
                    if (sessionTokenLoginGetToken != null) {
                        // Copies provider, token and show in that order into the
                        // TokenLoginGetTokenStatus constructor; no other response fields are read.
                        tokenLoginGetTokenStatus = new TokenLoginGetTokenStatus(sessionTokenLoginGetToken.provider, sessionTokenLoginGetToken.token, sessionTokenLoginGetToken.show);
                    }
                    callback.callback(tokenLoginGetTokenStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15523, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionTokenLoginGetToken) response);
            }
        };
        // The errorListener is handed to FileDownloader.request untouched; this method never calls
        // it itself.
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Logs in with phone and password and reports back a CommonStatus built from the response's
     * zybuss and ticket. Only the phone goes through encryptPhoneNum; password, ticket and randStr
     * are put into the Input as given.
     */
    public Request sessionLogin(Context context, String phone, String password, String ticket, String randStr, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, password, ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15477, new Class[]{Context.class, String.class, String.class, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The stored value under YongsterStatusPreference.KEY_YONGSTER_STATUS is read from
        // PreferenceUtils when the request is built, not when the response arrives. A change to
        // that preference affects only requests built afterwards.
        Sessionlogin.Input buildInput = Sessionlogin.Input.buildInput(encryptPhoneNum(phone), password, ticket, randStr, PreferenceUtils.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS));
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Unlike most CommonStatus results here, this one carries real data: zybuss goes into
            // the first constructor argument and ticket into the second.
            public void onResponse(Sessionlogin sessionlogin) {
                if (PatchProxy.proxy(new Object[]{sessionlogin}, this, changeQuickRedirect, false, 15528, new Class[]{Sessionlogin.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    // When sessionlogin is null, the callback still receives null instead of a
                    // CommonStatus with empty fields.
                    if (sessionlogin != null) {
                        commonStatus = new CommonStatus(sessionlogin.zybuss, sessionlogin.ticket);
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15529, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionlogin) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Checks for an app update using the given version name and code, and reports a
     * CheckAppUpdateStatus. No phone or preference value is involved, so the Input holds only
     * those two arguments.
     */
    public Request checkAppUpdate(Context context, String versionName, int versionCode, final ResultCallback<CheckAppUpdateStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, versionName, new Integer(versionCode), resultCallback, errorListener}, this, changeQuickRedirect, false, 15478, new Class[]{Context.class, String.class, Integer.TYPE, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // versionName is passed as given, and versionCode is the int that buildInput takes
        // alongside it.
        PlutoCheckAppUpdate.Input buildInput = PlutoCheckAppUpdate.Input.buildInput(versionName, versionCode);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(PlutoCheckAppUpdate plutoCheckAppUpdate) {
                if (PatchProxy.proxy(new Object[]{plutoCheckAppUpdate}, this, changeQuickRedirect, false, 15530, new Class[]{PlutoCheckAppUpdate.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CheckAppUpdateStatus checkAppUpdateStatus = null;
                    // Nine fields are copied one by one, from taskId through tipUrl, onto a
                    // freshly created CheckAppUpdateStatus. Any other field of that entity keeps
                    // its default value.
                    if (plutoCheckAppUpdate != null) {
                        checkAppUpdateStatus = new CheckAppUpdateStatus();
                        checkAppUpdateStatus.taskId = plutoCheckAppUpdate.taskId;
                        checkAppUpdateStatus.vcname = plutoCheckAppUpdate.vcname;
                        checkAppUpdateStatus.updateType = plutoCheckAppUpdate.updateType;
                        checkAppUpdateStatus.md5 = plutoCheckAppUpdate.md5;
                        checkAppUpdateStatus.apkUrl = plutoCheckAppUpdate.apkUrl;
                        checkAppUpdateStatus.forceUp = plutoCheckAppUpdate.forceUp;
                        checkAppUpdateStatus.tipContent = plutoCheckAppUpdate.tipContent;
                        checkAppUpdateStatus.tipTitle = plutoCheckAppUpdate.tipTitle;
                        checkAppUpdateStatus.tipUrl = plutoCheckAppUpdate.tipUrl;
                    }
                    callback.callback(checkAppUpdateStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15531, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((PlutoCheckAppUpdate) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Reports the outcome of an update task, identified by taskId, with an int status. On success
     * the callback gets a CommonStatus with two empty strings, because nothing from the response
     * is read.
     */
    public Request updateReport(Context context, long taskId, int status, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(taskId), new Integer(status), resultCallback, errorListener}, this, changeQuickRedirect, false, 15479, new Class[]{Context.class, Long.TYPE, Integer.TYPE, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // taskId is a long, so the proxy call above boxes it as a Long while status is boxed as an
        // Integer.
        PlutoUpdateReport.Input buildInput = PlutoUpdateReport.Input.buildInput(taskId, status);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(PlutoUpdateReport plutoUpdateReport) {
                if (PatchProxy.proxy(new Object[]{plutoUpdateReport}, this, changeQuickRedirect, false, 15532, new Class[]{PlutoUpdateReport.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    if (plutoUpdateReport != null) {
                        // Only whether the response is null matters here: a non-null
                        // PlutoUpdateReport becomes CommonStatus with two empty strings, and a
                        // null one becomes null.
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15533, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((PlutoUpdateReport) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Completes a token login and reports a TokenLoginStatus with zybuss and isNewUser. It takes
     * ten parameters, but the unused string is still included in the PatchProxy argument list and
     * type list, so those lists must keep matching the signature.
     */
    public Request tokenLogin(Context context, String phone, String randToken, int division, String unused, String fr, String ticket, String randStr, final ResultCallback<TokenLoginStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, randToken, new Integer(division), unused, fr, ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15480, new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The unused argument is taken by tokenLogin but not passed to buildInput. Keep the
        // remaining arguments in their current order when editing this call.
        SessionTokenLogin.Input buildInput = SessionTokenLogin.Input.buildInput(encryptPhoneNum(phone), randToken, division, fr, ticket, randStr, PreferenceUtils.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS));
        // Mapping mirrors the other listeners: it casts through the Object overload, does nothing
        // without a callback, and turns a null response into a null status.
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionTokenLogin sessionTokenLogin) {
                if (PatchProxy.proxy(new Object[]{sessionTokenLogin}, this, changeQuickRedirect, false, 15534, new Class[]{SessionTokenLogin.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    TokenLoginStatus tokenLoginStatus = null;
                    // Only zybuss and isNewUser are copied onto the new TokenLoginStatus; any
                    // other fields stay at their defaults.
                    if (sessionTokenLogin != null) {
                        tokenLoginStatus = new TokenLoginStatus();
                        tokenLoginStatus.zybuss = sessionTokenLogin.zybuss;
                        tokenLoginStatus.isNewUser = sessionTokenLogin.isNewUser;
                    }
                    callback.callback(tokenLoginStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15535, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionTokenLogin) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Ends the current session. The Input takes no arguments, so whatever identifies the session
     * must come from outside this method.
     */
    public Request logout(Context context, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 15481, new Class[]{Context.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The Input has no parameters, so every logout request built here carries the same
        // arguments.
        Sessionlogout.Input buildInput = Sessionlogout.Input.buildInput();
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionlogout sessionlogout) {
                if (PatchProxy.proxy(new Object[]{sessionlogout}, this, changeQuickRedirect, false, 15536, new Class[]{Sessionlogout.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    // A non-null response is reduced to CommonStatus with two empty strings;
                    // callers can tell success only by receiving a non-null value.
                    if (sessionlogout != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15537, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionlogout) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Asks the server to log in again and reports a CommonStatus whose first field is the
     * response's zybuss. Like logout, it takes no arguments of its own.
     */
    public Request reLogin(Context context, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 15482, new Class[]{Context.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        SessionReLogin.Input buildInput = SessionReLogin.Input.buildInput();
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionReLogin sessionReLogin) {
                if (PatchProxy.proxy(new Object[]{sessionReLogin}, this, changeQuickRedirect, false, 15538, new Class[]{SessionReLogin.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    if (sessionReLogin != null) {
                        // Only zybuss is carried over; the second CommonStatus field is always the
                        // empty string here, unlike sessionLogin, which fills it with the ticket.
                        commonStatus = new CommonStatus(sessionReLogin.zybuss, "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15539, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionReLogin) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Shortest setAccessToken overload. It forwards every argument and supplies "0" for both
     * clientId and idToken, then the next overload supplies noLogin 0.
     */
    public Request setAccessToken(Context context, String code, String accessToken, String ouid, String state, long expireTime, String type, ResultCallback<SetAccessTokenStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, code, accessToken, ouid, state, new Long(expireTime), type, resultCallback, errorListener}, this, changeQuickRedirect, false, 15483, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Worked chain: a call with type "x" becomes setAccessToken(..., "x", "0", "0", callback,
        // errorListener), which in turn becomes the full call with noLogin 0.
        return setAccessToken(context, code, accessToken, ouid, state, expireTime, type, "0", "0", resultCallback, errorListener);
    }

    /**
     * Middle overload: the caller supplies clientId and idToken, and noLogin defaults to 0.
     */
    public Request setAccessToken(Context context, String code, String accessToken, String ouid, String state, long expireTime, String type, String clientId, String idToken, ResultCallback<SetAccessTokenStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, code, accessToken, ouid, state, new Long(expireTime), type, clientId, idToken, resultCallback, errorListener}, this, changeQuickRedirect, false, 15484, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Each overload runs its own PatchProxy check before delegating, so a supported proxy at
        // any level stops the chain there.
        return setAccessToken(context, code, accessToken, ouid, state, expireTime, type, clientId, idToken, 0, resultCallback, errorListener);
    }

    /**
     * Full setAccessToken. It sends third-party sign-in data (code, access token, ouid, state,
     * expiry, type, clientId, idToken, noLogin) and reports a SetAccessTokenStatus.
     */
    public Request setAccessToken(Context context, String code, String accessToken, String ouid, String state, long expireTime, String type, String clientId, String idToken, int noLogin, final ResultCallback<SetAccessTokenStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, code, accessToken, ouid, state, new Long(expireTime), type, clientId, idToken, new Integer(noLogin), resultCallback, errorListener}, this, changeQuickRedirect, false, 15485, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // No phone number is sent here, so nothing is encoded. The preference value read under
        // KEY_YONGSTER_STATUS is appended last, as in sessionLogin, tokenLogin and oauthregister.
        SetAccessToken.Input buildInput = SetAccessToken.Input.buildInput(code, accessToken, ouid, state, expireTime, type, clientId, idToken, noLogin, PreferenceUtils.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS));
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SetAccessToken setAccessToken) {
                if (PatchProxy.proxy(new Object[]{setAccessToken}, this, changeQuickRedirect, false, 15540, new Class[]{SetAccessToken.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    SetAccessTokenStatus setAccessTokenStatus = null;
                    // Only a non-null response builds a status; a null response reaches the
                    // callback as null.
                    if (setAccessToken != null) {
                        setAccessTokenStatus = new SetAccessTokenStatus();
                        setAccessTokenStatus.code = setAccessToken.code;
                        setAccessTokenStatus.zybuss = setAccessToken.zybuss;
                        // The phone number in the response is decoded with decryptString. A null
                        // or empty value, or one that fails to decode, is passed on as received.
                        setAccessTokenStatus.phoneNumber = ApiCore.this.decryptString(setAccessToken.phoneNumber);
                        setAccessTokenStatus.passwordExist = setAccessToken.passwordExist;
                        setAccessTokenStatus.skipBtn = setAccessToken.skipBtn;
                        // userInfo is always created once a status exists, so callers can read
                        // status.userInfo without a null check. When the response has no userInfo,
                        // its four fields are left at their defaults.
                        setAccessTokenStatus.userInfo = new SetAccessTokenStatus.UserInfo();
                        // Copies avatar, uname, sex and ouid only when the response has its own
                        // userInfo.
                        if (setAccessToken.userInfo != null) {
                            setAccessTokenStatus.userInfo.avatar = setAccessToken.userInfo.avatar;
                            setAccessTokenStatus.userInfo.uname = setAccessToken.userInfo.uname;
                            setAccessTokenStatus.userInfo.sex = setAccessToken.userInfo.sex;
                            setAccessTokenStatus.userInfo.ouid = setAccessToken.userInfo.ouid;
                        }
                    }
                    callback.callback(setAccessTokenStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15541, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SetAccessToken) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Registers or signs in through a third-party account and reports an OauthregisterStatus. It
     * takes the code, randToken, type, phone, avatar, uname, division and a Sex value.
     */
    public Request oauthregister(Context context, String code, String randToken, String type, String phone, String avatar, String uname, int division, Sex sex, final ResultCallback<OauthregisterStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, code, randToken, type, phone, avatar, uname, new Integer(division), sex, resultCallback, errorListener}, this, changeQuickRedirect, false, 15486, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Sex.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The phone is the only argument that is encoded; avatar, uname and sex go into the Input
        // as given. The preference value read under KEY_YONGSTER_STATUS is added last.
        Oauthregister.Input buildInput = Oauthregister.Input.buildInput(code, randToken, type, encryptPhoneNum(phone), avatar, uname, division, sex, PreferenceUtils.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS));
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Oauthregister oauthregister) {
                if (PatchProxy.proxy(new Object[]{oauthregister}, this, changeQuickRedirect, false, 15502, new Class[]{Oauthregister.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    OauthregisterStatus oauthregisterStatus = null;
                    if (oauthregister != null) {
                        // Four flags and values are copied: zybuss, passwordExist, isRegistered
                        // and isNewUser. Any other fields of OauthregisterStatus keep their
                        // defaults.
                        oauthregisterStatus = new OauthregisterStatus();
                        oauthregisterStatus.zybuss = oauthregister.zybuss;
                        oauthregisterStatus.passwordExist = oauthregister.passwordExist;
                        oauthregisterStatus.isRegistered = oauthregister.isRegistered;
                        oauthregisterStatus.isNewUser = oauthregister.isNewUser;
                    }
                    callback.callback(oauthregisterStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15503, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Oauthregister) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Checks a password for a phone number. Success reaches the caller only as a non-null
     * CommonStatus with empty strings.
     */
    public Request passwordCheck(Context context, String phone, String oldPassword, String ticket, String randStr, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, oldPassword, ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15487, new Class[]{Context.class, String.class, String.class, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Argument order for buildInput is encoded phone, oldPassword, ticket, randStr; only the
        // phone is encoded.
        Sessionpasswordcheck.Input buildInput = Sessionpasswordcheck.Input.buildInput(encryptPhoneNum(phone), oldPassword, ticket, randStr);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionpasswordcheck sessionpasswordcheck) {
                if (PatchProxy.proxy(new Object[]{sessionpasswordcheck}, this, changeQuickRedirect, false, 15504, new Class[]{Sessionpasswordcheck.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    // The response content is not inspected; the mere presence of a
                    // Sessionpasswordcheck object produces the empty-field status.
                    if (sessionpasswordcheck != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15505, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionpasswordcheck) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Sets a password. It takes the phone, new password, randToken, old password, two ints
     * (register and division), and the ticket and randStr pair.
     */
    public Request passwordSet(Context context, String phone, String password, String randToken, String oldPassword, int register, int division, String ticket, String randStr, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, password, randToken, oldPassword, new Integer(register), new Integer(division), ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15488, new Class[]{Context.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Parameters reach buildInput in the same order as the method signature, with only the
        // phone replaced by its encoded form. Keep register and division in this order when
        // editing, since both are ints and a swap would still compile.
        Sessionpasswordset.Input buildInput = Sessionpasswordset.Input.buildInput(encryptPhoneNum(phone), password, randToken, oldPassword, register, division, ticket, randStr);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionpasswordset sessionpasswordset) {
                if (PatchProxy.proxy(new Object[]{sessionpasswordset}, this, changeQuickRedirect, false, 15506, new Class[]{Sessionpasswordset.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    // As with the other CommonStatus-only calls, any non-null response yields two
                    // empty strings.
                    if (sessionpasswordset != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15507, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionpasswordset) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Requests a password token for a phone number, with a division and a ticket and randStr pair.
     * The result is reported the same way as passwordCheck.
     */
    public Request passwordToken(Context context, String phone, int division, String ticket, String randStr, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, new Integer(division), ticket, randStr, resultCallback, errorListener}, this, changeQuickRedirect, false, 15489, new Class[]{Context.class, String.class, Integer.TYPE, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The phone is encoded, and division, ticket and randStr are passed as given in that
        // order.
        Sessionpasswordtoken.Input buildInput = Sessionpasswordtoken.Input.buildInput(encryptPhoneNum(phone), division, ticket, randStr);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionpasswordtoken sessionpasswordtoken) {
                if (PatchProxy.proxy(new Object[]{sessionpasswordtoken}, this, changeQuickRedirect, false, 15508, new Class[]{Sessionpasswordtoken.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    if (sessionpasswordtoken != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15509, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionpasswordtoken) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Asks the server to send a token to a phone number; tokenType is passed as given.
     */
    public Request sendPhoneToken(Context context, String phone, int tokenType, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, new Integer(tokenType), resultCallback, errorListener}, this, changeQuickRedirect, false, 15490, new Class[]{Context.class, String.class, Integer.TYPE, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Only the phone is encoded. tokenType is an int, so the proxy argument list boxes it as
        // an Integer.
        SessionSendPhoneToken.Input buildInput = SessionSendPhoneToken.Input.buildInput(encryptPhoneNum(phone), tokenType);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionSendPhoneToken sessionSendPhoneToken) {
                if (PatchProxy.proxy(new Object[]{sessionSendPhoneToken}, this, changeQuickRedirect, false, 15510, new Class[]{SessionSendPhoneToken.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    // No field of SessionSendPhoneToken is read; a non-null response yields
                    // CommonStatus with two empty strings.
                    if (sessionSendPhoneToken != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15511, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionSendPhoneToken) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Checks a phone number and reports a TokenCheckStatus carrying time and veri from the
     * response.
     */
    public Request tokenCheck(Context context, String phone, final ResultCallback<TokenCheckStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone, resultCallback, errorListener}, this, changeQuickRedirect, false, 15491, new Class[]{Context.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The Input holds only the encoded phone.
        SessionTokenCheck.Input buildInput = SessionTokenCheck.Input.buildInput(encryptPhoneNum(phone));
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionTokenCheck sessionTokenCheck) {
                if (PatchProxy.proxy(new Object[]{sessionTokenCheck}, this, changeQuickRedirect, false, 15512, new Class[]{SessionTokenCheck.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    TokenCheckStatus tokenCheckStatus = null;
                    if (sessionTokenCheck != null) {
                        // Copies exactly two fields, time and veri; a null response reaches the
                        // callback as null.
                        tokenCheckStatus = new TokenCheckStatus();
                        tokenCheckStatus.time = sessionTokenCheck.time;
                        tokenCheckStatus.veri = sessionTokenCheck.veri;
                    }
                    callback.callback(tokenCheckStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15513, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionTokenCheck) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Aborts a pending user appeal. The Input takes no arguments, and the result is a CommonStatus
     * with empty fields.
     */
    public Request userAppealAbort(Context context, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 15492, new Class[]{Context.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Nothing identifies the appeal here, so which appeal is aborted is decided outside this
        // method.
        SessionUserAppealAbort.Input buildInput = SessionUserAppealAbort.Input.buildInput();
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserAppealAbort sessionUserAppealAbort) {
                if (PatchProxy.proxy(new Object[]{sessionUserAppealAbort}, this, changeQuickRedirect, false, 15514, new Class[]{SessionUserAppealAbort.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    if (sessionUserAppealAbort != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15515, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserAppealAbort) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Fetches the state of the user's appeal and reports a UserAppealStatus. The appealId in that
     * result is the kind of value userPhoneSet takes as its appealId.
     */
    public Request userAppealStatus(Context context, final ResultCallback<UserAppealStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 15493, new Class[]{Context.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        SessionUserAppealStatus.Input buildInput = SessionUserAppealStatus.Input.buildInput();
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserAppealStatus sessionUserAppealStatus) {
                if (PatchProxy.proxy(new Object[]{sessionUserAppealStatus}, this, changeQuickRedirect, false, 15516, new Class[]{SessionUserAppealStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    UserAppealStatus userAppealStatus = null;
                    if (sessionUserAppealStatus != null) {
                        // Copies appealId, appealStatus and denyReason onto a new
                        // UserAppealStatus; a null response is passed on as null.
                        userAppealStatus = new UserAppealStatus();
                        userAppealStatus.appealId = sessionUserAppealStatus.appealId;
                        userAppealStatus.appealStatus = sessionUserAppealStatus.appealStatus;
                        userAppealStatus.denyReason = sessionUserAppealStatus.denyReason;
                    }
                    callback.callback(userAppealStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15517, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserAppealStatus) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Sends only a randToken, unencoded, and reports success as a CommonStatus with two empty
     * strings.
     */
    public Request userPhoneCheck(Context context, String randToken, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, randToken, resultCallback, errorListener}, this, changeQuickRedirect, false, 15494, new Class[]{Context.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // randToken is not a phone number, so it skips encryptPhoneNum and goes into the Input as
        // given.
        SessionUserPhoneCheck.Input buildInput = SessionUserPhoneCheck.Input.buildInput(randToken);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserPhoneCheck sessionUserPhoneCheck) {
                if (PatchProxy.proxy(new Object[]{sessionUserPhoneCheck}, this, changeQuickRedirect, false, 15518, new Class[]{SessionUserPhoneCheck.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    if (sessionUserPhoneCheck != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15519, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserPhoneCheck) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Sets a new phone number using a randToken and an appealId, and reports a CommonStatus with
     * empty fields.
     */
    public Request userPhoneSet(Context context, String newPhone, String randToken, String appealId, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, newPhone, randToken, appealId, resultCallback, errorListener}, this, changeQuickRedirect, false, 15495, new Class[]{Context.class, String.class, String.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Only the first string is encoded; randToken and appealId are sent unchanged.
        SessionUserPhoneSet.Input buildInput = SessionUserPhoneSet.Input.buildInput(encryptPhoneNum(newPhone), randToken, appealId);
        // Listener follows the same pattern as the other CommonStatus-only calls: no callback
        // means nothing happens, and a null response gives the callback null.
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserPhoneSet sessionUserPhoneSet) {
                if (PatchProxy.proxy(new Object[]{sessionUserPhoneSet}, this, changeQuickRedirect, false, 15520, new Class[]{SessionUserPhoneSet.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    if (sessionUserPhoneSet != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15521, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserPhoneSet) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Checks third-party accounts for a type and reports a CheckOauthStatus wrapping the
     * response's oauthList.
     */
    public Request sessionOauthCheck(Context context, String type, final ResultCallback<CheckOauthStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, type, resultCallback, errorListener}, this, changeQuickRedirect, false, 15496, new Class[]{Context.class, String.class, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // type is passed as given; no phone or preference value is added.
        SessionOauthCheck.Input buildInput = SessionOauthCheck.Input.buildInput(type);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionOauthCheck sessionOauthCheck) {
                if (PatchProxy.proxy(new Object[]{sessionOauthCheck}, this, changeQuickRedirect, false, 15524, new Class[]{SessionOauthCheck.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CheckOauthStatus checkOauthStatus = null;
                    if (sessionOauthCheck != null) {
                        // oauthList is handed to the CheckOauthStatus constructor directly,
                        // without any conversion here.
                        checkOauthStatus = new CheckOauthStatus(sessionOauthCheck.oauthList);
                    }
                    callback.callback(checkOauthStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15525, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionOauthCheck) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Binds a third-party account given its type, code, ouid, access token and expiry time, and
     * reports a CommonStatus with empty fields.
     */
    public Request sessionOauthBind(Context context, String type, String code, String ouid, String accessToken, long expireTime, final ResultCallback<CommonStatus> resultCallback, FileDownloader.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, type, code, ouid, accessToken, new Long(expireTime), resultCallback, errorListener}, this, changeQuickRedirect, false, 15497, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, ResultCallback.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Argument order differs from setAccessToken: here type comes first and accessToken comes
        // after ouid, so edits must follow SessionOauthBind.Input.buildInput, not the other call.
        SessionOauthBind.Input buildInput = SessionOauthBind.Input.buildInput(type, code, ouid, accessToken, expireTime);
        FileDownloader.DownloadSuccessListener listener = new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionOauthBind sessionOauthBind) {
                if (PatchProxy.proxy(new Object[]{sessionOauthBind}, this, changeQuickRedirect, false, 15526, new Class[]{SessionOauthBind.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    CommonStatus commonStatus = null;
                    // Presence of a SessionOauthBind response alone produces the empty-field
                    // status; its contents are not read.
                    if (sessionOauthBind != null) {
                        commonStatus = new CommonStatus("", "");
                    }
                    callback.callback(commonStatus);
                }
            }

            @Override 
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15527, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionOauthBind) response);
            }
        };
        return FileDownloader.request(context, buildInput, listener, errorListener);
    }

    /**
     * Encodes the platform-default-charset bytes of text with CustomBase64. Empty or null input is
     * returned as is, so callers get back exactly what they passed.
     */
    public String encryptString(String text) {
        // The proxy check runs before the empty test, so a supported proxy result is returned even
        // for empty input.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15498, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty covers both null and an empty string, so neither reaches getBytes. Any
        // other text is converted with the platform default charset and then encoded.
        return !TextUtils.isEmpty(text) ? CustomBase64.getEncoder().encodeToString(text.getBytes()) : text;
    }

    /**
     * Reverses encryptString: CustomBase64 decodes the text's bytes, and the result is turned back
     * into a String with the platform default charset. Because both sides use the default charset,
     * a round trip on the same device returns the original text.
     */
    public String decryptString(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15499, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty or null input skips decoding entirely and falls through to return text
        // unchanged.
        if (!TextUtils.isEmpty(text)) {
            try {
                // The decoder is given the bytes of the encoded text, in the platform default
                // charset, rather than the string itself.
                byte[] decode = CustomBase64.getDecoder().decode(text.getBytes());
                // A null result from decode falls through to the final return, so the caller gets
                // the undecoded input back.
                if (decode != null) {
                    return new String(decode);
                }
            } catch (Exception e) {
                // Any decoding exception is printed and swallowed rather than rethrown; the method
                // then returns the original text, so callers such as setAccessToken cannot tell a
                // failed decode from a value that was never encoded.
                e.printStackTrace();
            }
        }
        // Reached for empty input, a null decode result or a caught exception; in each case the
        // caller gets back exactly the string it passed in.
        return text;
    }
}
