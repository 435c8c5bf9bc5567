/*
 * Builds navigation Intents for IntentEnum values, choosing the target from the enum and the keys
 * in the params Bundle. Web links go through UrlRouter or LivePageJumpHelper, and the index and
 * init screens come from their activities' factories. Cases that fall through share a final step
 * that may reset the flags, while the web and index branches return early and skip it.
 */
package com.baidu.homework.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.UrlRouter;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;

public class IntentServiceImpl implements IntentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Intent createIntent(IntentEnum intentEnum, Bundle params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{intentEnum, params}, this, changeQuickRedirect, false, 8498, new Class[]{IntentEnum.class, Bundle.class}, Intent.class);
        if (patchResult.isSupported) {
            return (Intent) patchResult.result;
        }
        Intent intent = null;

        if (null != intentEnum) {
            switch (intentEnum) {
                case WEBURL:
                    // A missing Bundle or an empty gotourl breaks out of the switch with intent
                    // still null, so the method returns null.
                    if (params != null) {
                        String url = params.getString("gotourl");
                        if(!TextUtils.isEmpty(url)) {
                            boolean flagNewTask = params.getBoolean("FLAG_ACTIVITY_NEW_TASK", false);
                            String title = params.getString("ZybStaticTitle");
                            //判断离线缓存
                            if(url.contains("isWebCache=1")) {
                                // The offline-cache intent is returned as built, without the
                                // params extras or the new-task flags applied further down.
                                return LivePageJumpHelper.buildCacheHybridIntent(url);
                            }
                            if (!TextUtils.isEmpty(title)) {
                                // A non-empty ZybStaticTitle takes precedence over route lookup
                                // and, like the cache case, returns before extras and flags are
                                // added.
                                return UrlRouter.createTitleWebIntent(BaseApplication.getTopActivity(), url, title);
                            }
                            // A routed intent from UrlRouter wins; the generic web intent is
                            // created only when routing yields null.
                            intent = UrlRouter.getUrlIntent((Context) BaseApplication.getTopActivity(),url);
                            if (null == intent)
                                intent = UrlRouter.createWebIntent(BaseApplication.getTopActivity(), url);
                            intent.putExtras(params);
                            if (flagNewTask) {
                                // setFlags replaces any flags the router already put on the intent
                                // rather than adding to them.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            Log.w("IntentService", "WEBURL: " + url);
                            return intent;
                        }
                    }
                    break;
                case INDEX_ACTIVITY:
                    if (params != null) {
                        // getInt returns 0 when intent_type is absent, so such a Bundle opens the
                        // plain index. A value other than 0, 1 or 2 leaves intent null.
                        switch (params.getInt("intent_type")) {
                            case 0:
                                int tabIndex = 0;
                                boolean flags = params.getBoolean("FLAG_ACTIVITY_NEW_TASK", false);
                                tabIndex = params.getInt("INPUT_TAB_INDEX", 0);
                                intent = new Intent();
                                intent.setClass(BaseApplication.getApplication(), IndexActivity.class);
                                intent.putExtra("INPUT_TAB_INDEX", tabIndex);
                                if (flags) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                break;
                            case 1:
                                intent = IndexActivity.createLiveIntent(BaseApplication.getTopActivity());
                                break;
                            case 2:
                                intent = IndexActivity.createIntent(BaseApplication.getTopActivity());
                                break;
                        }
                        // Returned directly, so INPUT_CLEAR_TOP is never applied to index intents.
                        return intent;
                    }
                    break;
                case ZYB_INTENT:
                    // getBundleString turns a missing Bundle into an empty string, so getUrlIntent
                    // still runs without params.
                    String url = getBundleString(params, "INPUT_ZYB_URL");
                    intent = UrlRouter.getUrlIntent((Context) BaseApplication.getTopActivity(), url);
                    break;
                case INIT_ACTIVITY:
                    // Needs no params, which lets WebRouteActivity.openHomePage pass null for this
                    // case.
                    intent = InitActivity.createIntent(AppContext.getContext());
                    break;
                default:

            }
            // Reached by ZYB_INTENT, INIT_ACTIVITY and WEBURL without a usable url. setFlags
            // leaves FLAG_ACTIVITY_CLEAR_TOP as the only flag.
            if(intent != null && params != null && params.getBoolean("INPUT_CLEAR_TOP", false)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            return intent;
        } else {
            // In debug builds a null enum throws at once; otherwise the method returns null.
            if (AppContext.isDebug()) {
                throw new RuntimeException("IntentEnum Id can not null");
            }
        }
        return null;
    }

    private static String getBundleString(Bundle params, String key) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params, key}, null, changeQuickRedirect, true, 8499, new Class[]{Bundle.class, String.class}, String.class);
        if(patchResult.isSupported){
            return (String) patchResult.result;
        }
        // Returns an empty string for a null Bundle, but null for a missing key, since
        // Bundle.getString yields null when the key is absent.
        return params != null ? params.getString(key) : "";
    }
}
