/*
 * Two requests feed one list. requestCatalog stores the raccoon entry and requestHomepage
 * refreshes the user. When either finishes, the whole entry list is rebuilt from the stored
 * raccoon and the current user, so the later answer wins and neither request must come first. A
 * failed catalog request still rebuilds with the raccoon stored before. Every result goes to the
 * UserView, and this class keeps only the raccoon between calls.
 */
package com.baidu.homework.stats;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.UserCenterItem;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;
import com.baidu.homework.common.stat.StatisticsManager;
import com.baidu.homework.view.UserView;
import com.syronix.airclass.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;

import java.util.ArrayList;

/**
 * Loads what the user center shows: the catalog info (the raccoon entrance) and the signed-in
 * user's info (homepage, medal and the entries that the user may see), and hands them to the page
 * with the list of entries built from both.
 */
public class PageStats {
    private final UserView view;
    /**
     * Raccoon from the last catalog answer, read by buildItems; null until an answer arrives, and
     * also when the answer was null.
     */
    private Usercataloginfo.Raccoon raccoon;

    public PageStats(UserView view) {
        this.view = view;
    }

    public void requestCatalog(Activity activity) {
        NetClient.request(activity, Usercataloginfo.Input.buildInput(), new FileDownloader.DownloadSuccessListener<Usercataloginfo>() {
            @Override
            public void onResponse(Usercataloginfo response) {
                // A null response clears the stored raccoon, so its entry disappears.
                raccoon = response == null ? null : response.raccoon;
                view.setRaccoon(raccoon);
                view.setItems(buildItems(activity, currentUser()));
            }
        }, new FileDownloader.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // On error the raccoon from an earlier answer is kept and the list is rebuilt
                // anyway.
                view.setItems(buildItems(activity, currentUser()));
            }
        });
    }

    /**
     * A signed-in user's info is fetched again; a guest sees the entries that need no user.
     */
    public void requestHomepage(Activity activity) {
        ReLoginService login = ServiceLoader.get(ReLoginService.class);
        // The guest path clears the homepage and medal and builds the list without any user
        // entries.
        if (login == null || !login.isLogin()) {
            view.setUserHomepageUrl(null);
            view.setNewModalImage(null);
            view.setItems(buildItems(activity, null));
            return;
        }
        // The result is read back through currentUser() instead of from the callback, and success
        // is not checked, so after a failure the list is built from whatever user info the service
        // still holds.
        login.requestUserInfo(new ReLoginService.UserInfoCallback() {
            @Override
            public void onCompleted(boolean success) {
                LiveUserInfo user = currentUser();
                // Homepage and medal change only when a user is present; otherwise the view keeps
                // its earlier values.
                if (user != null) {
                    view.setUserHomepageUrl(user.userHomepageUrl);
                    view.setNewModalImage(user.medalImg);
                }
                view.setItems(buildItems(activity, user));
                view.refreshUserInfo();
            }
        }, true);
    }

    /**
     * The signed-in user, or null for a guest (also while no login service is registered, when
     * ServiceLoader answers null).
     */
    private LiveUserInfo currentUser() {
        ReLoginService login = ServiceLoader.get(ReLoginService.class);
        return login != null && login.isLogin() ? login.getUserInfo() : null;
    }

    /**
     * Three groups: study and orders; the entries that the server switches on (isShow == 1);
     * help and settings.
     */
    ArrayList<UserCenterItem> buildItems(Activity activity, LiveUserInfo user) {
        // Example: a guest with no raccoon gets nine items, namely lesson, order, money, divider,
        // follow teacher, shopping mall, divider, help and settings, with no text on order or
        // money.
        ArrayList<UserCenterItem> items = new ArrayList<>();
        items.add(new UserCenterItem(R.drawable.user_my_lesson, activity.getString(R.string.user_center_my_lesson), null));
        items.add(new UserCenterItem(R.drawable.user_pay_orderlist_icon, activity.getString(R.string.user_center_order), user == null ? null : user.orderDesc));
        // The coupon count shows as text only when it is positive; 0 shows no text.
        if (user != null && user.isCouponShow == 1) {
            items.add(new UserCenterItem(R.drawable.user_coupon_icon, activity.getString(R.string.user_center_coupon), user.coupon > 0 ? String.valueOf(user.coupon) : null));
        }
        // A user's coin count shows even when it is 0; a guest gets no text.
        items.add(new UserCenterItem(R.drawable.user_money, activity.getString(R.string.user_center_money), user == null ? null : String.valueOf(user.coin)));
        items.add(UserCenterItem.divider());
        items.add(new UserCenterItem(R.drawable.user_follow_teacher_icon, activity.getString(R.string.user_center_follow_teacher), null));
        // Each optional entry needs its sub-object to be present and isShow to be exactly 1; any
        // other value hides it.
        if (user != null && user.exerciseNote != null && user.exerciseNote.isShow == 1) {
            items.add(new UserCenterItem(R.drawable.user_exercise_icon, activity.getString(R.string.user_center_exercise), null));
        }
        // This is the only optional entry that comes from the catalog and not the user, so guests
        // can see it too.
        if (raccoon != null && raccoon.isShow == 1) {
            items.add(new UserCenterItem(R.drawable.user_raccoon_entrance_icon, activity.getString(R.string.user_center_raccoon), raccoon.tips));
        }
        if (user != null && user.zbpet != null && user.zbpet.isShow == 1) {
            items.add(new UserCenterItem(R.drawable.user_zbpet_icon, activity.getString(R.string.user_center_zbpet), user.zbpet.desc));
        }
        if (user != null && user.supervision != null && user.supervision.isShow == 1) {
            // A non-empty supervision name from the server replaces the default label.
            String name = TextUtils.isEmpty(user.supervision.supervisionName) ? activity.getString(R.string.user_center_parent_control) : user.supervision.supervisionName;
            items.add(new UserCenterItem(R.drawable.user_parent_control, name, null));
        }
        if (user != null && user.scoreShop != null && user.scoreShop.isShow == 1) {
            items.add(new UserCenterItem(R.drawable.live_my_study_score_icon, activity.getString(R.string.user_center_study_score), user.scoreShop.tipMessage));
        }
        if (user != null && user.cdKey != null && user.cdKey.isShow == 1) {
            items.add(new UserCenterItem(R.drawable.user_redeem_code, activity.getString(R.string.user_center_redeem_code), null));
        }
        items.add(new UserCenterItem(R.drawable.user_item_ic_shopping_mall, activity.getString(R.string.user_center_shopping_mall), null));
        items.add(UserCenterItem.divider());
        items.add(new UserCenterItem(R.drawable.user_answer, activity.getString(R.string.user_center_help), null));
        items.add(new UserCenterItem(R.drawable.user_setting_icon, activity.getString(R.string.user_center_setting), null));
        return items;
    }

    /**
     * The user center's own click events.
     */
    public static class Reporter {
        /**
         * Static, so a click handler reports it without a PageStats; it sends a fixed event name
         * with no parameters.
         */
        public static void reportShoppingMallClick() {
            StatisticsManager.onEvent("USER_SHOPPING_MALL_CLICK");
        }
    }
}
