/*
 * Supplies the app's network configuration to a shared networking layer: the base host and
 * per-service hosts, login-token and device cookies, common headers, URL rewriting and an
 * OkHttp-based request stack. Request parameters and cookie lists are built from LoginService's
 * token and stored preferences, while setCookies writes the same session values into CookieManager
 * for a fixed list of domains. handleRequestError acts on two server error codes: one resets
 * server time and the RC4Cache key, the other shows a relogin dialog on the UI thread that calls
 * ApiCore.reLogin and stores the new token. getNetworkStack builds an OkHttpClient that rewrites
 * the User-Agent and, behind a remote switch, retries failed calls to listed paths once through an
 * HttpDns-resolved host.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.cache.RC4Cache;
import com.baidu.homework.common.login.LoginService;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.json.ApiRequest;
import com.baidu.homework.common.net.json.HybridHttpStack;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dialog.core.ButtonStyleParams;
import com.baidu.homework.common.utils.CookieUtils;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.activity.init.device.UserAgentInitTask;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.http.RequestBuilder;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.config.SwitchConfig;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.baidu.homework.livecommon.event.StatEvent;
import com.baidu.homework.livecommon.event.StatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.airclass.live.ping.HostSwitch;
import com.syronix.baseutil.NetUtils;
import com.syronix.common.logger.TagLogger;
import com.syronix.common.web.CookieManager;
import com.syronix.net.httpdns.HttpDnsUtils;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.doraemon.utils.CommonUtils;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class NetConfigImpl extends DefaultNetworkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stat event sent from handleRequestError on every OPERATION_FAILED_6 error, with the failing
     * URL as its "url" parameter.
     */
    public static StatEvent antispamEvent= new StatEvent("antispam接口问题","YK_N421_ANTISPAM");
    /**
     * Maps a short service key to the host that encodeUrl puts in place of main.domain-a.example;
     * it is filled once in the static block and not changed anywhere else in this class.
     */
    private static Map<String, String> hostMap=new HashMap<String, String>();

    static {
        hostMap.put("adx","ads.domain-b.example");
        hostMap.put("saas-msg","message.domain-b.example");
        hostMap.put("saas-passport","account.domain-a.example");
        hostMap.put("resource","resource.domain-b.example");
        hostMap.put("mercury_config","config.domain-c.example");
        hostMap.put("autotrack","track.domain-d.example");
    }

    private TagLogger logger = new TagLogger("NetConfigImpl", true);

    /**
     * Reads the base URL only when AppContext is already initialized; the returned value is not
     * kept here.
     */
    public NetConfigImpl() {
        if (AppContext.isInitialized()) {
            Config.getBaseUrl();
        }
    }

    @Override
    public String getHostList() {
        // Each method first consults PatchProxy.proxy; when the result has isSupported set, that
        // result is returned and the body below does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1368, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the base URL as the host list, and encodeUrl builds on that value.
        return Config.getBaseUrl();
    }

    /**
     * Takes a service key, not a full URL. For a key in hostMap the base URL has
     * main.domain-a.example replaced by the mapped host, e.g. "resource" on a base containing
     * main.domain-a.example gives the same URL on resource.domain-b.example. An unknown key, or a
     * base without that host string, returns the base URL unchanged.
     */
    @Override
    public String encodeUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1369, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl= getHostList();
        if(hostMap.containsKey(url)){
            baseUrl=baseUrl.replace("main.domain-a.example",hostMap.get(url));
        }
        return baseUrl;
    }

    /**
     * Adds the same values in two forms: cookie strings and "&name=value" pairs appended to the
     * POST body. The token is sent for LiveUserInfo.Input even when logged out, because the input
     * type is checked before the login state; an empty token adds nothing.
     */
    @Override
    public void appendInput(InputBase input, ArrayList<String> cookies, StringBuilder postParamsSB) {
        if (PatchProxy.proxy(new Object[]{input, cookies, postParamsSB}, this, changeQuickRedirect, false, 1370, new Class[]{InputBase.class, ArrayList.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (input instanceof LiveUserInfo.Input || LoginUtils.getInstance().isLogin()) {
            String token =  LoginService.getInstance().getToken();
            if(!TextUtils.isEmpty(token)) {
                // The cookie carries the raw token, while the POST parameter carries its
                // URL-encoded form.
                cookies.add("ZYBUSS=" + token);
                postParamsSB.append("&ZYBUSS=").append(StringUtils.urlEncode(token));
            }
        }
        // The stored OAID passes through getEncryptValue before sending, and a null preference
        // becomes an empty string, so cksg2 is added on every call, with an empty value when
        // nothing is stored.
        String msaOaid = PreferenceUtils.getString(CommonPreference.KEY_MSA_OAID);
        if(msaOaid != null){
            msaOaid = CommonUtils.INSTANCE.getEncryptValue(msaOaid);
        }else{
            msaOaid = "";
        }
        cookies.add("cksg2=" + (TextUtils.isEmpty(msaOaid) ? "" : msaOaid));
        postParamsSB.append("&cksg2=").append(TextUtils.isEmpty(msaOaid) ? "" : StringUtils.urlEncode(msaOaid));
    }

    /**
     * Returns whatever RC4Cache.process produces for the input; the two-argument overload goes to
     * ensureKey with the force flag instead.
     */
    @Override
    public <T> T wrap(T input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 1371, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return RC4Cache.getInstance().process(input);
    }

    @Override
    public <T> T wrap(T input, boolean force) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, Byte.valueOf(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1373, new Class[]{Object.class, Boolean.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return RC4Cache.getInstance().ensureKey(input, force);
    }

    /**
     * Only OPERATION_FAILED_6 and ACCOUNT_LOGGED_ELSEWHERE have an effect; every other code,
     * USER_NOT_LOGGED_IN included, falls through and does nothing.
     */
    @Override
    public void handleRequestError(Request request, CommonErrorCode errorCode) {
        if (PatchProxy.proxy(new Object[]{request, errorCode}, this, changeQuickRedirect, false, 1374, new Class[]{Request.class, CommonErrorCode.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errorCode == CommonErrorCode.OPERATION_FAILED_6) {
            try {
                // Falls back to the device's elapsedRealtime when the request headers lack the
                // kakorrhaphiophobia entry, so updateServerTime gets a value either way.
                long serverTime = SystemClock.elapsedRealtime();
                Map<String, String> map = request.getHeaders();
                if (map.containsKey("kakorrhaphiophobia")) {
                    serverTime = NumberParseUtils.parseLong(map.get("kakorrhaphiophobia"));
                }
                NetUtils.updateServerTime(serverTime);
                RC4Cache.getInstance().clearKey();
                logger.e("antispam", "反作弊失败，url = " + request.getUrl());
                StatUtils.sendStat(antispamEvent, new String[]{"url", request.getUrl()});
                return;
            }catch (Throwable e){
                ExceptionReporter.report(e);
                return;
            }
        }
        if (errorCode == CommonErrorCode.USER_NOT_LOGGED_IN) {
        }else if (errorCode ==  CommonErrorCode.ACCOUNT_LOGGED_ELSEWHERE) {
            // The dialog message is the error code's own info text.
            showLogoutDialog(errorCode.getErrorInfo());
        }
    }

    /**
     * Shows the relogin dialog at most once per activity at a time: the activity's destroyed flag
     * is set to true before the dialog opens, and each path that closes the dialog resets it to
     * false.
     */
    private void showLogoutDialog(final String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1375, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posting an empty message to a main-looper Handler moves the dialog work onto the UI
        // thread whatever thread handleRequestError runs on.
        new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1386, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleMessage(msg);
                Activity currentActivity = AppContext.getCurrentActivity();
                if (currentActivity != null && (currentActivity instanceof YKBaseActivity)) {
                    final YKBaseActivity currentNewActivity = (YKBaseActivity) currentActivity;
                    // Skipped when the activity is finishing or already flagged, or the user is no
                    // longer logged in, so repeated ACCOUNT_LOGGED_ELSEWHERE errors while the
                    // dialog is up do nothing.
                    if (!currentNewActivity.destroyed && !currentNewActivity.isFinishing() && LoginUtils.getInstance().isLogin()) {
                        currentNewActivity.destroyed = true;
                        if (currentNewActivity instanceof LiveBaseActivity) {
                            LiveBaseActivity liveBaseActivity = (LiveBaseActivity) currentNewActivity;
                            // When kickOffForLogin returns false, no dialog is shown and destroyed
                            // keeps the true value set just above.
                            if (!liveBaseActivity.kickOffForLogin()) {
                                return;
                            }
                        }
                        final DialogUtil dialog = currentNewActivity.getDialogUtil();
                        // The right button starts a relogin. The left button and cancel do
                        // nothing. The close button given through ButtonStyleParams logs an event,
                        // dismisses the dialog and clears the flag.
                        dialog.showDialog(currentNewActivity, AppContext.getApplication().getString(R.string.logout_title), "", AppContext.getApplication().getString(R.string.logout_login_again), new DialogUtil.DialogButtonListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void OnLeftButtonClick() {
                            }

                            @Override
                            public void OnRightButtonClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1387, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                NlogStatistics.onEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
                                dialog.showWaitingDialog(currentNewActivity, AppContext.getApplication().getString(R.string.logout_waiting), false);
                                // The waiting dialog shown just above is dismissed in both the
                                // result callback and the error listener.
                                ApiCore.getInstance().reLogin(AppContext.getApplication(), new ResultCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void callback(Object obj) {
                                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1389, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            handleResult((CommonStatus) obj);
                                        }
                                    }

                                    public void handleResult(CommonStatus commonStatus) {
                                        if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 1388, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // A null status skips saving a token and posting login
                                        // events, but the dialogs still close and the flag is
                                        // reset below, so the dialog disappears without a success
                                        // toast.
                                        if (commonStatus != null) {
                                            NlogStatistics.onEvent("RELOGIN_RELOGIN_SUCCESS");
                                            LoginService.getInstance().saveToken(commonStatus.result);
                                            DialogUtil.showToast(AppContext.getApplication().getString(R.string.logout_login_success));
                                            EventBus.post(new LoginStatusEvent(true));
                                            EventBus.postEvent(19);
                                        }
                                        dialog.dismissWaitingDialog();
                                        dialog.dismissDialog();
                                        currentNewActivity.destroyed = false;
                                    }
                                }, new FileDownloader.ErrorListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onErrorResponse(NetError netError) {
                                        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1390, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        dialog.dismissWaitingDialog();
                                        // Session-login and parameter errors close the dialog
                                        // without a toast.
                                        if (netError.getErrorCode() == CommonErrorCode.SESSION_LOGIN_ERROR || netError.getErrorCode() == CommonErrorCode.PARAM_ERROR) {
                                            dialog.dismissDialog();
                                            currentNewActivity.destroyed = false;
                                        } else if (netError.getErrorCode() == CommonErrorCode.NET_NO_CONNECTION) {
                                            DialogUtil.showToast(netError.getErrorCode().getErrorInfo());
                                        } else {
                                            DialogUtil.showToast(netError.getErrorCode().getErrorInfo());
                                            dialog.dismissDialog();
                                            currentNewActivity.destroyed = false;
                                        }
                                    }
                                });
                            }
                        }, message, false, false, new DialogInterface.OnCancelListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                            }
                        }, new ButtonStyleParams().setCloseButton(com.dradenor.api.R.drawable.scrape_card_close_selector, new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1391, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                NlogStatistics.onEvent("REGLOGIN_CLOSE_BUTTON_CLICK");
                                dialog.dismissDialog();
                                currentNewActivity.destroyed = false;
                            }
                        }), false, false);
                    }
                }
            }
        }.sendEmptyMessage(0);
    }

    /**
     * Every domain that receives the ZYBUSS, tips and default cookies in setCookies.
     */
    private List<String> cookieDomains = Arrays.asList("domain-d.example",
                                              "domain-e.example",
                                              "domain-b.example",
                                              "domain-f.example",
                                              "domain-c.example",
                                              "domain-g.example",
                                              "domain-h.example",
                                              "domain-i.example",
                                              "domain-a.example");

    /**
     * Cookie-list counterpart of appendInput for requests identified by their response Type. Here
     * the token is URL-encoded, and LiveUserInfo responses get it even when logged out. __tipsno__
     * is added only when tips are enabled and a value is stored.
     */
    @Override
    public void appendCookies(Type type, List<String> cookies) {
        if (PatchProxy.proxy(new Object[]{type, cookies}, this, changeQuickRedirect, false, 1376, new Class[]{Type.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Class<LiveUserInfo> cls = com.baidu.homework.common.net.model.v1.LiveUserInfo.class;
        if (type == cls || LoginUtils.getInstance().isLogin()) {
            String token = LoginService.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                cookies.add("ZYBUSS=" + StringUtils.urlEncode(token));
            }
        }
        if (HybridHttpStack.isTipsEnabled()) {
            String tps = PreferenceUtils.getString(CommonPreference.TIPSNO);
            if (!TextUtils.isEmpty(tps)) {
                cookies.add("__tipsno__=" + tps);
            }
        }
    }

    /**
     * Writes every cookie twice for each entry of cookieDomains, once keyed by the given url and
     * once by the bare domain, each time with a domain attribute naming that domain. The groups
     * are written in this order: session token, tips flag, DEFAULT_COOKIES, a fixed feSkinName
     * value, then __tipsno__.
     */
    @Override
    public void setCookies(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1377, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        StringBuilder zybussSb = new StringBuilder();
        zybussSb.append("ZYBUSS=").append(LoginService.getInstance().getToken());
        zybussSb.append(";path=/;");
        // When logged out, the token cookie is still written but with an expires date in the past,
        // which under standard cookie rules removes any stored ZYBUSS rather than keeping the old
        // session.
        if (!LoginUtils.getInstance().isLogin()) {
            zybussSb.append("expires=Thu, 01-Jan-1970 00:00:10 GMT;");
        }
        String zybuss = zybussSb.toString();
        // Each group sits in its own try, so a NullPointerException stops only the group it occurs
        // in; the final __tipsno__ group has no such catch.
        try {
            for (String domain : cookieDomains) {
                CookieManager.getInstance().setCookie(url, zybuss + "domain=" + domain + ";");
                CookieManager.getInstance().setCookie(domain, zybuss + "domain=" + domain + ";");
            }
        } catch (NullPointerException e) {
        }
        String tips = "__tips__=1;path=/;";
        // Same expiry approach as the token: with tips disabled, __tips__ is written with a past
        // date.
        if (!HybridHttpStack.isTipsEnabled()) {
            tips += "expires=Thu, 01-Jan-1970 00:00:10 GMT;";
        }
        try {
            for (String domain : cookieDomains) {
                CookieManager.getInstance().setCookie(url, tips + "domain=" + domain + ";");
                CookieManager.getInstance().setCookie(domain, tips + "domain=" + domain + ";");
            }
        } catch (NullPointerException e) {
        }

        //  give domain
        try {
            // Each DEFAULT_COOKIES entry is inserted whole through %s, so it has to be a complete
            // name=value pair; the domain is concatenated into the format string itself.
            for (String key: CookieUtils.DEFAULT_COOKIES) {
                for (String domain : cookieDomains) {
                    CookieManager.getInstance().setCookie(url, String.format("%s;path=/;domain=" + domain + ";", key));
                    CookieManager.getInstance().setCookie(domain, String.format("%s;path=/;domain=" + domain + ";", key));
                }
            }
            for (String domain : cookieDomains) {
                CookieManager.getInstance().setCookie(url, String.format("feSkinName=%s;path=/;domain=" + domain + ";", "skin-gray"));
                CookieManager.getInstance().setCookie(domain, String.format("feSkinName=%s;path=/;domain=" + domain + ";", "skin-gray"));
            }
        } catch (NullPointerException npe) {
        }

        if (HybridHttpStack.isTipsEnabled()) {
            String tps = PreferenceUtils.getString(CommonPreference.TIPSNO);
            if (!TextUtils.isEmpty(tps)) {
                for (String domain : cookieDomains) {
                    CookieManager.getInstance().setCookie(url, String.format("__tipsno__=%s;path=/;domain=" + domain + ";", tps));
                    CookieManager.getInstance().setCookie(domain, String.format("__tipsno__=%s;path=/;domain=" + domain + ";", tps));
                }
            }
        }
    }

    /**
     * Builds a new OkHttpClient on every call from the factory's builder. Application interceptors
     * run in the order they are added, so FallbackInterceptor receives the request after the
     * User-Agent rewrite, and its retry keeps the new User-Agent.
     */
    @Override
    public RequestBuilder getNetworkStack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1379, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        Interceptor interceptor = chain -> {
            // Callers opt out by sending User-Agent-Forbid-Replace set to true in any letter case;
            // the tips cookie header is then not added either, and the opt-out header stays on the
            // request.
            boolean shouldReplaceAgent = !"true".equalsIgnoreCase(chain.request().header("User-Agent-Forbid-Replace"));
            okhttp3.Request.Builder builder = chain.request().newBuilder();
            if (shouldReplaceAgent) {
                builder.removeHeader("User-Agent")
                        .addHeader("User-Agent", UserAgentInitTask.escapedUserAgent);
                if (HybridHttpStack.isTipsEnabled()) {
                    builder.addHeader("cookie", "__tips__=1");
                }
            }
            return chain.proceed(builder.build());
        };
        OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createClientBuilder();
        builder.addInterceptor(interceptor);
        AppSwitchItem item = SwitchConfig.getSwitchItem(SwitchKeyType.ykHTTPRetrySwitch);
        // match 不为 0 或值为空时开启重试拦截
        boolean enableRetryIntercept = item.match != 0 || TextUtils.isEmpty(item.val);
        if (enableRetryIntercept) {
            builder.addInterceptor(new FallbackInterceptor());
        }
        return new OkHttpRequestBuilder(builder.build());
    }


    /**
     * 对部分接口的失败请求进行重试，并上报 E0J_001 事件：
     * native_Type：1 原始请求，2 使用 httpdns 返回的地址重试
     * native_End：1 开始重试，2 请求结束
     */
    public static class FallbackInterceptor implements Interceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 失败后会被重试的接口 path
        private static String[] retryPaths = {"goods/na/course/getskucate",
                        "frontcourse/teach/summary/appoutline",
                        "course/cloud/reqctrl",
                        "jxconf/cloud/frontreqctrl",
                        "jxconf/cloud/reqctrl",
                        "liveui/student/classroom/init",
                        "liveui/student/classroom/initroom",
                        "liveui/student/classroom/preloading",
                        "icourse/classroom/preloading"};

        /**
         * Sends the request once. A success on a listed path is logged as type 1, end 2 and
         * returned. A failure on an unlisted path passes through unchanged, either rethrowing the
         * caught IOException or returning the error response. A failure on a listed path gets one
         * retry against the HttpDns host.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 1393, new Class[]{Interceptor.Chain.class}, Response.class);
            if (result.isSupported) {
                return (Response) result.result;
            }

            okhttp3.Request request = chain.request();
            Response response = null;
            IOException ioException = null;
            try {
                // The IOException is caught rather than thrown so that a listed path can still be
                // retried; unlisted paths rethrow it below.
                response = chain.proceed(request);
            } catch (IOException e) {
                e.printStackTrace();
                ioException = e;
            }

            if (response != null && response.isSuccessful()) {
                // Paths are matched with String.contains on the encoded path, so one entry can
                // cover several endpoints: "liveui/student/classroom/init" also matches a path
                // ending in ".../initroom".
                String path = request.url().encodedPath();
                boolean isMatch = false;
                for (String rule : retryPaths) {
                    if (path.contains(rule)) {
                        isMatch =true;
                        break;
                    }
                }
                if (isMatch) {
                    NlogStatistics.onEventWithParams("E0J_001", new String[]{
                            "native_Host",
                            request.url().host(),
                            "native_Path",
                            request.url().encodedPath(),
                            "native_Type",
                            "1", "native_End",
                            "2"});
                }
                return response;
            } else {
                boolean isMatch = false;
                String path = request.url().encodedPath();
                for (String rule : retryPaths) {
                    if (path.contains(rule)) {
                        isMatch =true;
                        break;
                    }
                }
                if (!isMatch) {
                    if (ioException != null) {
                        throw ioException;
                    }
                    return response;
                }
            }
            // Only an exception is reported here, with code -1; an unsuccessful HTTP response goes
            // on to the retry without a report.
            if (ioException != null) {
                reportEvent(request.url(), "1", "2", -1, ioException.getMessage());
            }
            // 最多重试一次：使用 httpdns 返回的地址
            String nativeType = "1";
             // The bounds allow exactly one pass, with i equal to 1, and only while there is no
             // successful response.
             for (int i = 1; i < 2 &&(response == null || !response.isSuccessful()); i++)  {
                HttpUrl httpUrl = request.url();
                if (i == 1) {
                    HttpDnsUtils.DnsResult dnsResult = HttpDnsUtils.rewriteUrl(httpUrl.toString());
                    // With no HttpDns result or an empty newUrl nothing is retried, so the first
                    // attempt's IOException is thrown below, or its unsuccessful response is
                    // returned and logged with type 1.
                    if (dnsResult != null && !TextUtils.isEmpty(dnsResult.newUrl)) {
                        try {
                            // newBuilder(String) resolves dnsResult.newUrl against the original URL.
                            // A null builder means that string could not be parsed, so the
                            // original response or exception is kept, and ioException is cleared
                            // as on line 506.
                            HttpUrl.Builder builder = httpUrl.newBuilder(dnsResult.newUrl);
                            if (builder != null) {
                                nativeType = "2";
                                NlogStatistics.onEventWithParams("E0J_001", new String[]{"native_Host", request.url().host(),
                                        "native_Path", request.url().encodedPath(), "native_Type", "2", "native_End", "1"});
                                // The host from dnsResult.host replaces the host parsed from
                                // newUrl, and request.newBuilder keeps the original method,
                                // headers and body for the resend.
                                HttpUrl url = builder.host(dnsResult.host).build();
                                response = chain.proceed(request.newBuilder().url(url).build());
                                ioException = null;
                                break;
                            }
                            ioException = null;
                        } catch (IOException e) {
                            // 重试失败，抛出异常
                            ioException = e;
                            ioException.printStackTrace();
                            reportEvent(request.url(), "2", "2", -1, ioException.getMessage());
                        }
                    }
                }
            }
            // Reaching the end event without an exception logs type 2 if the HttpDns retry was
            // sent, otherwise type 1.
            if (ioException != null) {
                throw ioException;
            }
            NlogStatistics.onEventWithParams("E0J_001", new String[]{"native_Host", request.url().host(),
                    "native_Path", request.url().encodedPath(), "native_Type", nativeType, "native_End", "2"});
            return response;
        }

        /**
         * Sends the same E0J_001 event as the inline calls, plus native_Code and native_Error;
         * callers in this class pass -1 as the code and the exception message as the error.
         */
        public void reportEvent(HttpUrl url, String type, String end, int code, String error) {
            if (PatchProxy.proxy(new Object[]{url, type, end, Integer.valueOf(code), error}, this, changeQuickRedirect, false, 1394, new Class[]{HttpUrl.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            NlogStatistics.onEventWithParams("E0J_001", new String[]{"native_Host", url.host(), "native_Path", url.encodedPath(), "native_Type", type, "native_End", end, "native_Code", String.valueOf(code), "native_Error", error});
        }
    }

    /**
     * URL building is left to DefaultNetworkConfig unchanged.
     */
    @Override
    public String buildRequestUrl(Request req, String originUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{req, originUrl}, this, changeQuickRedirect, false, 1380, new Class[]{Request.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.buildRequestUrl(req, originUrl);
    }

    /**
     * Returns a new rewriter on each call, and it passes every URL through HostSwitch.switchUrl.
     */
    @Override
    public HurlStack.UrlRewriter getUrlRewriter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1381, new Class[0], HurlStack.UrlRewriter.class);
        if (result.isSupported) {
            return (HurlStack.UrlRewriter) result.result;
        }
        return new HurlStack.UrlRewriter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String rewriteUrl(String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1392, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return HostSwitch.switchUrl(url);
            }
        };
    }

    /**
     * joinParams and isHttpsEnabled both hand their work to NetUtils without changing the result.
     */
    @Override
    public String joinParams(List<String> cookies) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cookies}, this, changeQuickRedirect, false, 1382, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return NetUtils.joinParams(cookies);
    }

    @Override
    public boolean isHttpsEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1383, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return NetUtils.isHttpsEnabled();
    }

    @Override
    public void submitInput(InputBase input, ApiRequest<?> request) {
    }

    /**
     * Common headers come directly from CommonParams.getParams().
     */
    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1384, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return CommonParams.getParams();
    }

    /**
     * Returns the same host string that encodeUrl replaces; unlike the other overrides, it has no
     * PatchProxy check.
     */
    @Override
    public String getCurrentHost() {
        return "main.domain-a.example";
    }
}
