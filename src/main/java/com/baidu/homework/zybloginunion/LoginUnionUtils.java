/*
 * Drives the union login flow on top of one FileLoginCache held in impl and the requests in
 * LoginUnionRequests. doCheckCacheAndShowDialog sends a stored token to the server for checking,
 * and doLoginByCache logs in with the token that check returns. doUpdateLoginData has the server
 * encrypt the current login and saves the resulting token. unLoginClearUnion wipes the saved token
 * and the encrypt uid cache together. init prepares impl and records APP_ID.
 */
package com.baidu.homework.zybloginunion;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Decryptzyb;
import com.baidu.homework.common.net.model.v1.Encryptzyb;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.zybloginunion.impl.FileLoginCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("unused")
public class LoginUnionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private; stays empty until init stores an id.
     */
    static String APP_ID = "";

    public static void init(String id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 8686, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // impl is prepared before APP_ID is set, so a failure in prepare leaves APP_ID unchanged.
        impl.prepare();
        APP_ID = id;
    }

    /**
     * Every method reads and writes the union token through this single file-backed instance.
     */
    private static final LoginCacheStore impl = new
            FileLoginCache();


    /**
     * Storage for the one union token: save, read, presence check, clear and a preparation step.
     */
    public interface LoginCacheStore {
        void saveToken(String token);

        String getToken();

        boolean hasToken();

        void clearToken();

        void prepare();
    }

    /**
     * 作联合登陆，判断缓存并校验缓存token
     */
    public static Request doCheckCacheAndShowDialog(Context ctx, ResultCallback<Decryptzyb> checkCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, checkCallback}, null, changeQuickRedirect, true, 8687, new Class[]{Context.class, ResultCallback.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // Without a stored token this returns null and never calls checkCallback, so a null
        // Request here means there is no cached login.
        if (impl.hasToken()) {
            //有缓存，校验缓存token
            return LoginUnionRequests.requestDecrypt(ctx, impl.getToken(), checkCallback);
        }
        return null;
    }

    public static Request doLoginByCache(Context ctx, Decryptzyb decryptzyb, ResultCallback<String> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, decryptzyb, callback}, null, changeQuickRedirect, true, 8688, new Class[]{Context.class, Decryptzyb.class, ResultCallback.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // decryptzyb, its userList and userList.token must all be non-null; otherwise callback
        // gets null at once and no request is sent.
        if (decryptzyb != null && decryptzyb.userList != null && decryptzyb.userList.token != null) {
            //应该执行登录操作 返回登录结果
            return LoginUnionRequests.requestLoginByToken(ctx, decryptzyb.userList.token, callback);
        } else {
            //未获取到校验token
            if (callback != null)
                callback.callback(null);
        }
        return null;
    }

    /**
     * 登录后设置数据
     */
    public static Request doUpdateLoginData(Context ctx, String token, long uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, token, new Long(uid)}, null, changeQuickRedirect, true, 8689, new Class[]{Context.class, String.class, Long.TYPE}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // uid goes in as len, so if it equals the uid from the last successful encrypt, no request
        // is sent and the stored token stays as it is.
        return LoginUnionRequests.requestEncrypt(ctx, token, uid, new ResultCallback<Encryptzyb>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Encryptzyb encryptzyb) {
                if (PatchProxy.proxy(new Object[]{encryptzyb}, this, changeQuickRedirect, false, 8693, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleEncrypt(encryptzyb);
            }

            public void handleEncrypt(Encryptzyb response) {
                //保存联合token
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8692, new Class[]{Encryptzyb.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response, which is how a network error arrives, leaves the stored token
                // as it was.
                if (response == null) {
                    return;
                }
                // An empty token is not saved either, so an earlier token survives.
                if (!StringUtils.isEmpty(response.token)) {
                    impl.saveToken(response.token);
                }
            }
        });
    }

    public static boolean isLoginCacheExist() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8690, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports only whether a token is stored locally; the token is not checked with the
        // server.
        return impl.hasToken();
    }

    public static void unLoginClearUnion() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Also resets the uid cache, so a later doUpdateLoginData for the same uid sends a fresh
        // request instead of being skipped.
        LoginUnionRequests.resetCachedUid();
        impl.clearToken();
    }

}
