/*
 * Turns a CommonShareBean from the shared share interface into a ShareUtils share. A
 * ShareResultReporter wraps the caller's ShareCallback and turns the share listener's JSON result
 * into a success flag plus a share type. The bean's shareStyle picks the share type and, together
 * with shotScreen, the share mode.
 */
package com.baidu.homework.router.action;

import android.app.Activity;

import com.baidu.homework.activity.web.ShareResultReporter;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.export.ShareCallback;
import com.syronix.export.ShareService;

import org.json.JSONObject;

public class ShareAction implements ShareService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void share(Activity activity, CoreShareWebAction.CommonShareBean commonShareBean, final ShareCallback shareCallback) {
        // Nothing happens, and the callback never fires, when a patch handles the call or when the
        // activity or bean is null.
        if (!PatchProxy.proxy(new Object[]{activity, commonShareBean, shareCallback}, this, changeQuickRedirect, false, 8604, new Class[]{Activity.class, CoreShareWebAction.CommonShareBean.class, ShareCallback.class}, Void.TYPE).isSupported && activity != null && commonShareBean != null) {
            try {
                // Looks up a raw resource named by shareImg in the app package; getIdentifier
                // returns 0 when there is none. The id is passed on as the invite code.
                int invitationCode = activity.getResources().getIdentifier(commonShareBean.shareImg, "raw", activity.getPackageName());
                ShareResultReporter reporter = new ShareResultReporter(new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(Object result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8606, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            handleResult((JSONObject) result);
                        }
                    }

                    public void handleResult(JSONObject jsonObject) {
                        boolean success = true;
                        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 8605, new Class[]{JSONObject.class}, Void.TYPE).isSupported && shareCallback != null) {
                            // optInt gives 0 for a missing key, so only result 1 counts as
                            // success: {"result":1,"shareType":3} reports true with 3, and an
                            // empty object reports false with 0.
                            int result = jsonObject.optInt("result");
                            int shareType = jsonObject.optInt("shareType");
                            if (result != 1) {
                                success = false;
                            }
                            shareCallback.shareCallback(success, shareType);
                        }
                    }
                });
                // Custom share mode 1 needs both shareStyle 1 and shotScreen 1; shareStyle 1 with
                // shotScreen 0 gives mode 0.
                int needCustomShare = (commonShareBean.shareStyle == 1 && commonShareBean.shotScreen == 1) ? 1 : 0;
                // shareStyle 1 selects SHARE; 0 and every other value keep SHARE_NG.
                ShareUtils.ShareType shareType = ShareUtils.ShareType.SHARE_NG;
                if (commonShareBean.shareStyle == 0) {
                    shareType = ShareUtils.ShareType.SHARE_NG;
                } else if (commonShareBean.shareStyle == 1) {
                    shareType = ShareUtils.ShareType.SHARE;
                }
                // shareImg serves twice, as the image URL here and as the resource name above; the
                // description joins the title and the Weibo text with a newline.
                ShareUtils.ShareBuilder shareChannels = new ShareUtils.ShareBuilder().setActivity(activity).setTitle(commonShareBean.shareTitle).setContent(commonShareBean.shareContent).setUrl(commonShareBean.shareUrl).setDescription(commonShareBean.shareTitle + "\n" + commonShareBean.shareTextWeibo).setOrigin(commonShareBean.shareOrigin).setImageUrl(commonShareBean.shareImg).setInviteCode(invitationCode).setShareType(shareType).setListener(reporter.shareListener).setShareMode(needCustomShare);
                new ShareUtils().share(shareChannels.setChannelType(commonShareBean.directChannel).setChannels(commonShareBean.typeArr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
