/*
 * Forwards a hybrid page's request to open an applet to a WxAppletInterface service obtained from
 * ServiceFactory. The handler looks up the service, validates the parameters and copies them into
 * a WxAppletLaunchBean, then starts the service's launch with a callback. A validation failure, a
 * success or a service error are each reported through reportResult as an errNo/errMsg pair. If no
 * service is registered, the call is marked not found and no result is sent.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_openWxAppletModel;
import com.syronix.export.WxAppletCallback;
import com.syronix.export.WxAppletInterface;
import com.syronix.export.WxAppletLaunchBean;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.router.ServiceFactory;

public class CoreOpenWxAppletPluginAction extends AbsPluginAction<HYCore_openWxAppletModel.Param, HYCore_openWxAppletModel.Result> {

    /**
     * Error number used only when genBeanFromJson rejects the parameters. It differs from 0, which
     * reportResult sends for success.
     */
    private static final int ERR_CODE_BAD_ARGUMENT = -999;

    @Override
    public void onPluginAction(PluginCall pluginCall, HYCore_openWxAppletModel.Param param,
                               ResultCallback<HYCore_openWxAppletModel.Result> resultCallback) {
        WxAppletInterface service = ServiceFactory.getService(WxAppletInterface.class);
        // Without a registered service, resultCallback is not called at all; the call is flagged
        // through onActionNotFound instead.
        if (service == null) {
            pluginCall.onActionNotFound();
            return;
        }

        WxAppletLaunchBean bean;
        try {
            // Validation runs before the launch, so a request without userName never reaches the
            // service. It is answered with errNo -999 and the exception text "userName null".
            bean = genBeanFromJson(param);
        } catch (IllegalArgumentException e) {
            reportResult(ERR_CODE_BAD_ARGUMENT, e.getMessage(), resultCallback);
            return;
        }

        // Both callback methods report through the same captured resultCallback, so the page gets
        // its answer whenever the service calls back.
        service.launchApplet(bean, new WxAppletCallback() {
            @Override
            public void onSuccess() {
                reportResult(0, "success", resultCallback);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Error codes and messages from the service are passed on unchanged.
                reportResult(errorCode, msg, resultCallback);
            }
        });
    }

    /**
     * 参数校验,对应参数校验错误,抛出异常
     */
    private WxAppletLaunchBean genBeanFromJson(HYCore_openWxAppletModel.Param param) throws IllegalArgumentException {
        String userName = param.userName;
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("userName null");
        }
        String path = param.path;
        // The numeric request fields are narrowed to int with casts before they go into the bean.
        int type = (int) param.type;
        int handlesURLScheme = (int) param.handlesURLScheme;
        String flowPond = param.flowPond;
        return new WxAppletLaunchBean(userName, path, type, handlesURLScheme, flowPond);
    }

    /**
     * Builds a new Result for each report: errNo 0 with "success" marks success, and any other
     * errNo marks a failure.
     */
    private void reportResult(int errNo, String errMsg, ResultCallback<HYCore_openWxAppletModel.Result> resultCallback) {
        HYCore_openWxAppletModel.Result result = new HYCore_openWxAppletModel.Result();
        result.errNo = errNo;
        result.errMsg = errMsg;
        resultCallback.callback(result);
    }
}
