/*
 * Sends three server requests through FileDownloader for the union login: encrypting a uid with a
 * key into a token, checking an encrypted token, and exchanging a token for a login result. Each
 * request's outcome is delivered to the caller's ResultCallback. A success passes the parsed
 * response, and a network error passes null. The static cachedUid, written by the encrypt response
 * handler and cleared by resetCachedUid, lets requestEncrypt skip a uid it has already encrypted.
 * Every method first lets PatchProxy take over and return a patched result.
 */
package com.baidu.homework.zybloginunion;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Decryptzyb;
import com.baidu.homework.common.net.model.v1.Encryptzyb;
import com.baidu.homework.common.net.model.v1.Encryptzyblogin;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.zybloginunion.file.LocalFileCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginUnionRequests {
    /**
     * PatchProxy checks this redirect at the start of every static method here; when it reports
     * isSupported, the patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上传len,key并加密
     */
    public static Request requestEncrypt(Context ctx, final String key, final long len, final ResultCallback<Encryptzyb> callback) {
        // len is boxed to a Long so the patch sees every argument as an object, alongside
        // Long.TYPE in the signature array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, key, new Long(len), callback}, null, changeQuickRedirect, true, 8694, new Class[]{Context.class, String.class, Long.TYPE, ResultCallback.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        } else if (cachedUid == len) {
            //如果上一次加密的uid与这一次相同，使用缓存的
            return null;
        } else {
            // Reached only when len differs from cachedUid. Example: after a response with uid
            // "123", a later call with len 123 returns null at once and never calls callback,
            // while len 124 sends a new request.
            return FileDownloader.request(ctx, Encryptzyb.Input.buildInput(len, key), (FileDownloader.DownloadSuccessListener) new FileDownloader.DownloadSuccessListener<Encryptzyb>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Encryptzyb encryptzyb) {
                    if (PatchProxy.proxy(new Object[]{encryptzyb}, this, changeQuickRedirect, false, 8698, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The generic onResponse hands over to the typed handler, which is patchable
                    // on its own.
                    handleEncrypt(encryptzyb);
                }

                public void handleEncrypt(Encryptzyb response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8697, new Class[]{Encryptzyb.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (response != null) {
                        try {
                            // Stores the uid the server sent back. A uid that isn't a number is
                            // ignored, so cachedUid keeps its previous value.
                            cachedUid = Long.parseLong(response.uid);
                        } catch (Throwable th) {
                        }
                    }
                    // callback still gets the response when it is null or when its uid failed to
                    // parse.
                    if (callback != null)
                        callback.callback(response);
                }
            }, new FileDownloader.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    // A network error also arrives as null, so callers cannot tell it apart from a
                    // null response.
                    if (callback != null)
                        callback.callback(null);
                }
            });
        }
    }

    /**
     * 校验缓存token
     */
    public static Request requestDecrypt(Context ctx, String encryptToken, final ResultCallback<Decryptzyb> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, encryptToken, callback}, null, changeQuickRedirect, true, 8695, new Class[]{Context.class, String.class, ResultCallback.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        } else if (StringUtils.isEmpty(encryptToken)) {
            //token为空
            if (callback != null)
                callback.callback(null);
            // For an empty token the callback has already received null synchronously and no
            // request is sent, so the caller gets a null Request.
            return null;
        } else {
            return FileDownloader.request(ctx, Decryptzyb.Input.buildInput(encryptToken), (FileDownloader.DownloadSuccessListener) new FileDownloader.DownloadSuccessListener<Decryptzyb>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Decryptzyb decryptzyb) {
                    if (PatchProxy.proxy(new Object[]{decryptzyb}, this, changeQuickRedirect, false, 8700, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleDecrypt(decryptzyb);
                }

                public void handleDecrypt(Decryptzyb decryptzyb) {
                    if (PatchProxy.proxy(new Object[]{decryptzyb}, this, changeQuickRedirect, false, 8699, new Class[]{Decryptzyb.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The decrypt response is passed on as is, including null.
                    if (callback != null)
                        callback.callback(decryptzyb);
                }
            }, new FileDownloader.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8701, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A network error reports null, the same value as an empty token.
                    if (callback != null)
                        callback.callback(null);
                }
            });
        }
    }

    public static Request requestLoginByToken(Context ctx, String token, final ResultCallback<String> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, token, callback}, null, changeQuickRedirect, true, 8696, new Class[]{Context.class, String.class, ResultCallback.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // Unlike the other two requests, this one has no early exit: every call sends a request.
        return FileDownloader.request(ctx, Encryptzyblogin.Input.buildInput(token), (FileDownloader.DownloadSuccessListener) new FileDownloader.DownloadSuccessListener<Encryptzyblogin>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Encryptzyblogin encryptzyb) {
                if (PatchProxy.proxy(new Object[]{encryptzyb}, this, changeQuickRedirect, false, 8703, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleLogin(encryptzyb);
            }

            public void handleLogin(Encryptzyblogin response) {
                // A null response returns without calling callback at all, unlike the error path,
                // which reports null.
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8702, new Class[]{Encryptzyblogin.class}, Void.TYPE).isSupported || response == null) {
                    return;
                }
                //设置数据token
                if (!StringUtils.isEmpty(response.token))
                    LocalFileCache.getInstance().setToken(response.token);
                // A non-empty token has already been written to LocalFileCache at this point.
                // callback fires only when zybuss is present, so a response without zybuss
                // produces no callback.
                if (callback != null && response.zybuss != null)
                    callback.callback(response.zybuss);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8704, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a network error the caller receives null, and LocalFileCache is left
                // untouched.
                if (callback != null)
                    callback.callback(null);
            }
        });
    }


    public static void resetCachedUid() {
        // After the reset, any uid except -1 makes requestEncrypt send a request. A len of -1
        // matches this value, so requestEncrypt with len -1 never sends one.
        cachedUid = -1;
    }

    /**
     * Last uid parsed from an encrypt response, with -1 meaning none. It is static, so one value
     * is shared by every requestEncrypt call in the process.
     */
    private static long cachedUid = -1;
}
