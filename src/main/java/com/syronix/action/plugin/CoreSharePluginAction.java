/*
 * Turns a page's share request into a CommonShareBean and passes it to the router's ShareService,
 * which reports the outcome back as a Result. onPluginAction records a statistic and then calls
 * the public static onActionImpl, which also accepts a bean built elsewhere. getCommonShareBean
 * fills in defaults for a missing title or URL and converts the channel numbers to ints. A result
 * reaches the page only from the share service's callback.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.action.data.PluginShareData;
import com.syronix.action.model.HYCore_shareModel;
import com.syronix.action.utils.CoreShareUtils;
import com.syronix.export.HybridManager;
import com.syronix.export.ShareCallback;
import com.syronix.export.ShareService;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.util.NlogUtils;
import com.syronix.plugin.R;

import java.util.ArrayList;
import java.util.List;

public class CoreSharePluginAction{
    public void onPluginAction(PluginCall pluginCall, HYCore_shareModel.Param param, ResultCallback<HYCore_shareModel.Result> resultCallback) {
        NlogUtils.INSTANCE.statDeprecated("WEBVIEW_SHARE_CLICK", 100);
        // A null param gives a null bean, and onActionImpl then returns without calling
        // resultCallback.
        onActionImpl(pluginCall, getCommonShareBean(param), resultCallback);
    }
    public static void onActionImpl(PluginCall pluginCall, CoreShareWebAction.CommonShareBean vo, final ResultCallback<HYCore_shareModel.Result> resultCallback) {
        // A null bean ends the call with neither a result nor onActionNotFound.
        if (vo == null) {
            return;
        }
        Activity activity = pluginCall.getActivity();
        ShareService service = HybridManager.getInstance().getRouter().getShareService();
        if(service == null){
            // With no share service, the call is flagged as not found and resultCallback is not
            // called.
            pluginCall.onActionNotFound();
            return;
        }
        service.share(activity, vo, new ShareCallback() {
            @Override
            public void shareCallback(boolean result, int shareType) {
                HYCore_shareModel.Result webResult = new HYCore_shareModel.Result();
                // The boolean outcome is sent to the page as 1 or 0; shareType is passed on as the
                // service reported it.
                webResult.result = (result ? 1 : 0);
                webResult.shareType = shareType;
                resultCallback.callback(webResult);
            }
        });
    }

    public static CoreShareWebAction.CommonShareBean getCommonShareBean(PluginShareData bean) {
        if (bean == null) {
            return null;
        }
        CoreShareWebAction.CommonShareBean vo = new CoreShareWebAction.CommonShareBean();
        // An empty title falls back to the application name, and an empty URL falls back to a
        // string resource.
        vo.shareTitle = !TextUtils.isEmpty(bean.title) ? bean.title : CoreShareUtils.getAppName();
        vo.shareContent = bean.content;
        vo.shareUrl = !TextUtils.isEmpty(bean.url) ? bean.url : AppContext.getApplication().getString(R.string.common_share_yingyongbao);
        vo.shareImg = bean.imgUrl;
        vo.shareOrigin = bean.origin;
        List<Long> typeNumbers = bean.channelArray;
        // typeArr stays null when channelArray is null or empty. Otherwise each Long is narrowed
        // in order, so [1, 3] becomes an Integer list [1, 3].
        vo.typeArr = null;
        if (typeNumbers != null && typeNumbers.size() > 0) {
            vo.typeArr = new ArrayList<Integer>(typeNumbers.size());
            for (int i = 0; i < typeNumbers.size(); i++) {
                vo.typeArr.add(typeNumbers.get(i).intValue());
            }
        }
        vo.shareStyle = (int) bean.style;
        vo.shareIcon = bean.icon;
        vo.imgBase64 = bean.imgBase64;
        vo.fileExtension = bean.fileExtension;
        vo.shotScreen = (int) bean.shotScreen;
        vo.directChannel = (int) bean.directChannel;
        // Two fields that differ only in one letter's case can carry this text. contentWeiBo wins,
        // and contentWeibo is used only when contentWeiBo is null or empty.
        vo.shareTextWeibo = bean.contentWeiBo;
        if (TextUtils.isEmpty(vo.shareTextWeibo)) {
            vo.shareTextWeibo = bean.contentWeibo;
        }
        vo.miniProgramId = bean.miniProgramId;//微信小程序id
        vo.miniProgramPath = bean.miniProgramPath;//微信小程序path
        return vo;
    }
}
