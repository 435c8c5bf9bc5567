/*
 * Answers a web page's request for the current user's profile by filling one JSON object and
 * passing it to the callback listener. When LoginUtils reports a login, it adds uid, uname,
 * school, grade id, grade text and bindPhone. Otherwise it adds only an empty uid and uname plus a
 * default grade code from ChooseService. Both paths then add gps_city.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.choose.ChooseService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 获取User信息
 */
public class GetUserInfoAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callbackListener) {
        JSONObject resultData = new JSONObject();
        LoginUtils loginUtils = LoginUtils.getInstance();
        try {
            // Logged-out callers get no schoolCid, schoolName, gradeTxt or bindPhone keys at all,
            // so the page must treat them as optional.
            if (loginUtils.isLogin()) {
                // 用户是否已经登录
                if (loginUtils.getUid() != -1) {
                    // uid is sent as a string, so 12345 becomes "12345"; the value -1 maps to ""
                    // instead.
                    resultData.put("uid", loginUtils.getUid() + "");
                } else {
                    resultData.put("uid", "");
                }
                if (loginUtils.getUserInfo().uname != null && !loginUtils.getUserInfo().uname.equals("")) {
                    resultData.put("uname", loginUtils.getUserInfo().uname);
                } else {
                    resultData.put("uname", "");
                }
                LiveUserInfo liveUserInfo = loginUtils.getUserInfo();
                resultData.put("schoolCid", liveUserInfo.schoolCid);//学校id
                resultData.put("schoolName", liveUserInfo.schoolName);//学校名称
                resultData.put("gradeId", liveUserInfo.gradeId);//年级id
                // The grade text is looked up from the grade id through ChooseService, with a null
                // third argument.
                resultData.put("gradeTxt", ServiceLoader.getService(ChooseService.class).getChooseText(activity, liveUserInfo.gradeId, null));//年级Txt
                resultData.put("bindPhone", loginUtils.getUserInfo().bindPhone);
            } else {
                resultData.put("uid", "");
                resultData.put("uname", "");
                resultData.put("gradeId",ServiceLoader.getService(ChooseService.class).getChooseCode());
            }
            resultData.put("gps_city", LoginUtils.getInstance().getLocationCityCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackListener.call(resultData);
    }
}
