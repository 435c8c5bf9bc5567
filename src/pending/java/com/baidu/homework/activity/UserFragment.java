/*
 * Shows a user-center screen: a list of entries under a header that switches between a logged-in
 * profile (avatar, pendant, name, school line, ad card, system-message dot) and a logged-out login
 * prompt. onInitView finds the header and list views and binds the click handlers. onResume fires
 * page requests through PageStats, refreshes the header, registers a message-count listener that
 * runs refreshUserInfo again, and starts message polling, which onPause stops. The UserView
 * setters store list items, the raccoon entry, the homepage URL and the medal image for later
 * drawing and clicks. List clicks dispatch on each entry's icon resource; actions that need a
 * login start one with a request code, and onActivityResult resumes several of those actions once
 * the user is logged in.
 */
package com.baidu.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.BitmapTransformer;
import com.android.volley.toolbox.CircleBitmapTransformer;
import com.baidu.homework.UserCenterItem;
import com.baidu.homework.UserListAdapter;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;
import com.baidu.homework.common.stat.StatisticsManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.util.DensityUtils;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.event.StatEvent;
import com.baidu.homework.livecommon.LiveUserHelper;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.helper.SchemeIntentHelper;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.widget.RoundRecyclingImageView;
import com.baidu.homework.routernative.NativeRouter;
import com.baidu.homework.stats.PageStats;
import com.baidu.homework.view.UserView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.airclass.live.log.LBBLiveLogger;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.senior.cache.ICacheCoursePageService;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.message.MessageService;
import com.syronix.spi.service.jump.PageJumpService;
import com.syronix.spi.service.config.ConfigProvider;
import com.syronix.spi.service.choose.ChooseService;
import com.syronix.spi.service.user.UserService;

import java.util.ArrayList;

public class UserFragment extends TitleFragment implements UserView {
    /**
     * Public and mutable; its current value is sent as the "from" parameter of the raccoon entry
     * click event.
     */
    public static String userCenterFrom = "USERCENTER";
    /**
     * Passed to every PatchProxy.proxy guard in this class; when the proxy reports a call as
     * supported, the method returns at once (resolveUrl returns the proxy's result) and its own
     * body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserListAdapter adapter;
    private ListView listView;
    /**
     * Only dismissed here, in onDestroy, and only while it is showing; that is also the only place
     * it is set to null.
     */
    private DialogHelper dialog = new DialogHelper();
    private TextView nameText;
    private TextView schoolInfoText;
    private RecyclingImageView portraitImage;
    private RecyclingImageView jewelryImage;
    private ConstraintLayout loginLayout;
    private ViewGroup unloginLayout;
    private RelativeLayout systemMessageLayout;
    private View systemMsgUnreadDot;
    /**
     * Circle transformer passed to the avatar bind in refreshUserInfo.
     */
    private CircleBitmapTransformer displayOptions = new CircleBitmapTransformer();
    private ConstraintLayout adLayout;
    private RoundRecyclingImageView adImage;
    /**
     * Set by setRaccoon and read only when the raccoon entry is clicked; while it is null or its
     * jumpUrl is blank, that click does nothing.
     */
    private Usercataloginfo.Raccoon raccoon;
    /**
     * Set by setUserHomepageUrl; while it is null or empty, clicking the login-state area opens
     * the local profile activity instead of routing to this URL.
     */
    private String userHomepageUrl;
    private RecyclingImageView newModalImage;
    /**
     * Created in onCreate and used in onResume, so it relies on the fragment lifecycle running
     * onCreate first.
     */
    private PageStats pageStats;

    /**
     * Header area whose click depends on login state; its listener is set in bindLoginClicks, so
     * it must be assigned before that call.
     */
    private View loginStateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,45,new Class[]{Bundle.class},Void.TYPE).isSupported){return;}
        super.onCreate(savedInstanceState);
        // Counts a page event once per fragment creation, while onResume sends its own events on
        // every return to the page.
        StatisticsManager.onEvent("UCENTER_PAGE");
        pageStats = new PageStats(this);
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,46,new Class[0],Void.TYPE).isSupported){return;}
        super.onDestroy();
        // Only a dialog that is still showing is dismissed and dropped; a dialog that is not
        // showing keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
            dialog = null;
        }
    }

    @Override
    public void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,47,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},Void.TYPE).isSupported){return;}
        // The fragment draws its own header, so the base title bar is hidden.
        setTitleVisible(false);

        LinearLayout llyt = (LinearLayout) rootView.findViewById(R.id.user_fragment_ll);


        // Pushes the content down by the status bar height so the layout starts below the status
        // bar.
        ViewUtils.addPaddingTop(llyt, StatusBarUtils.getStatusBarHeight(getContext()));
        listView = (ListView) rootView.findViewById(R.id.user_fragment_list);
        systemMessageLayout = (RelativeLayout) rootView.findViewById(R.id.user_system_message_llyt);
        systemMsgUnreadDot = rootView.findViewById(R.id.user_system_msg_unread_dot);
        // Inflated with the list as parent but not attached, so it gets list layout params;
        // addHeaderView attaches it, and it then counts toward item positions, which is why item
        // clicks subtract the header count.
        View headerView = inflater.inflate(R.layout.user_fragment_list_header, listView, false);
        listView.addHeaderView(headerView);
        adapter = new UserListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Profile, pendant, ad and login-state views live in the header, so they are looked up on
        // headerView; the medal image and the message views are looked up on rootView.
        loginLayout = headerView.findViewById(R.id.user_fragment_header_login_clyt);
        unloginLayout = headerView.findViewById(R.id.user_fragment_header_unlogin_clyt);
        portraitImage = headerView.findViewById(R.id.user_portrait);
        jewelryImage = headerView.findViewById(R.id.user_portrait_jewly);
        nameText = (TextView) headerView.findViewById(R.id.user_material_name);
        schoolInfoText = (TextView) headerView.findViewById(R.id.user_material_school_info);
        loginStateLayout = headerView.findViewById(R.id.user_fragment_header_login_state_clyt);
        adImage = headerView.findViewById(R.id.user_fragment_ad_rlimg);
        adLayout = headerView.findViewById(R.id.user_fragment_list_header_ad_clyt);
        newModalImage = (RecyclingImageView) rootView.findViewById(R.id.user_material_new_modal);
        // Both binders use views found above; bindLoginClicks sets a listener on loginStateLayout
        // and would fail if it ran before that field was assigned.
        bindLoginClicks();
        bindSystemMessageClick();
    }

    private void bindSystemMessageClick() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,48,new Class[0],Void.TYPE).isSupported){return;}
        rootView.findViewById(R.id.user_system_msg_img).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,63,new Class[]{View.class},Void.TYPE).isSupported){return;}
                StatisticsManager.onEvent("USER_CLICK_SYSTEM_MESSAGE");
                //系统消息入口点击事件
                StatisticsManager.onStatEvent(StatEvent.SYSTEM_MESSAGE_ENTRY_CLICK.key);

                // The dot click is counted only while the dot shows, which refreshUserInfo allows
                // only when the unread count is above zero.
                if (systemMsgUnreadDot != null && systemMsgUnreadDot.getVisibility() == View.VISIBLE) {
                    //红点点击次数
                    StatisticsManager.onStatEvent(StatEvent.SYSTEM_MESSAGE_DOT_CLICK.key);
                }
                // Passing true sends a logged-out user to login with request code 10001;
                // onActivityResult then calls this again with false, so the message center opens
                // after login.
                jumpToMessageCenter(true);
            }
        });
    }

    private void bindLoginClicks() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,49,new Class[0],Void.TYPE).isSupported){return;}
        rootView.findViewById(R.id.user_login_button).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,64,new Class[]{View.class},Void.TYPE).isSupported){return;}
                // Request code 10 has no branch in onActivityResult; after login the header is
                // redrawn by refreshUserInfo in onResume.
                ServiceLoader.get(UserService.class).login(UserFragment.this, 10);
            }
        });
        loginStateLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,65,new Class[]{View.class},Void.TYPE).isSupported){return;}
                // A logged-in user goes to the homepage URL stored by setUserHomepageUrl, or to
                // the local profile activity when none is stored; a logged-out user is sent to
                // login.
                if (ServiceLoader.get(UserService.class).isLogin()) {
                    LogcatHelper.logInfo("jdoe-response-mUserHomepageUrl=[" + userHomepageUrl + "]");
                    if (TextUtils.isEmpty(userHomepageUrl)) {
                        startActivity(UserMyProfileActivity.createIntent(getActivity(), null, 0, null, 0));
                    } else {
                        // The stored URL goes through ConfigProvider.resolveUrl before routing, so
                        // it may be a relative path.
                        NativeRouter.route(getActivity(), ServiceLoader.get(ConfigProvider.class).resolveUrl(userHomepageUrl));
                    }
                } else {
                    ServiceLoader.get(UserService.class).login(UserFragment.this, 10);
                }
            }
        });
    }

    @Override
    public void onResume() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,50,new Class[0],Void.TYPE).isSupported){return;}
        super.onResume();
        // Both events are sent on every resume, not only on the first display.
        WorkEventUtils.sendEventWithParams("N83_0_1", "", "", "", "N83");
        WorkEventUtils.sendEventWithParams("N83_1_1", "", "", "", "N83");
        // Requests the catalog, redraws the header from current service state, then requests the
        // homepage data; the responses arrive later through the UserView setters.
        pageStats.requestCatalog(getActivity());
        refreshUserInfo();
        pageStats.requestHomepage(getActivity());
        // A new listener replaces the old one on each resume; it ignores both counts it receives
        // and calls refreshUserInfo, which reads the unread count from the service itself.
        ServiceLoader.get(MessageService.class).setCountListener(new MessageService.CountListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCountChanged(int systemMsgCount, int runningOrderCount) {
                if(PatchProxy.proxy(new Object[]{new Integer(systemMsgCount),new Integer(runningOrderCount)},this,changeQuickRedirect,false,66,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported){return;}
                refreshUserInfo();
            }
        });
        // The order count is only requested for a logged-in user, and this check uses
        // LiveUserHelper rather than UserService.
        if (LiveUserHelper.getInstance().isLogin()) {
            ServiceLoader.get(MessageService.class).requestOrderCount();
        }
        // Polling runs only while the fragment is resumed; onPause stops it.
        ServiceLoader.get(MessageService.class).startPolling();
    }

    @Override
    public void onPause() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,51,new Class[0],Void.TYPE).isSupported){return;}
        super.onPause();
        ServiceLoader.get(MessageService.class).stopPolling();
    }

    /**
     * Created with the fragment and attached to the list in onInitView.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(PatchProxy.proxy(new Object[]{parent,view,new Integer(position),new Long(id)},this,changeQuickRedirect,false,67,new Class[]{AdapterView.class,View.class,Integer.TYPE,Long.TYPE},Void.TYPE).isSupported){return;}
            // Positions include the header rows; with one header, position 0 is the header (pos
            // -1, ignored) and position 1 is the first adapter item (pos 0).
            int pos = position - listView.getHeaderViewsCount();
            if (pos < 0) return;
            LiveUserInfo userInfo = ServiceLoader.get(UserService.class).getUserInfo();

            // Only rows of view type 0 are dispatched; clicks on other row types do nothing.
            if (adapter.getItemViewType(pos) == 0) {
                UserCenterItem info = adapter.getItemData(pos);
                // Each entry is identified by its icon drawable; an entry whose icon matches no
                // branch below does nothing.
                if (info.iconRes == R.drawable.user_item_ic_shopping_mall) {
                    // The mall opens only when the user info carries a shopping URL; otherwise the
                    // click is dropped without a login prompt.
                    if (userInfo != null && userInfo.shopping != null && !TextUtils.isEmpty(userInfo.shopping.url)) {
                        startActivity(ServiceLoader.get(PageJumpService.class).createWebIntent(getContext(), userInfo.shopping.url));
                        PageStats.Reporter.reportShoppingMallClick();
                    }
                } else if (info.iconRes == R.drawable.user_answer) {
                    // The relative path already carries a query string, so the hide-title flags
                    // appended below with & extend that query after the event parameters are
                    // added.
                    String htmlUrl = ServiceLoader.get(ConfigProvider.class).resolveUrl("/pigeon/qiyu/index?fr=helppage");
                    String newHtmlUrl = WorkEventUtils.buildEventUrl(htmlUrl, "", "ori_wode_service_sell_", "", "in_wode_service_sell_", "");
                    String H5Url = newHtmlUrl + "&ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1";
                    NativeRouter.routeWeb(getActivity(), H5Url);
                    StatisticsManager.onEvent("LIVE_CLICK_ENTER_HELP");
                    WorkEventUtils.sendEventWithParams("N83_1_2", "ori_wode_service_sell_", "in_wode_service_sell_", "", "N83");
                } else if (info.iconRes == R.drawable.user_my_lesson) {
                    // Request code 15 makes onActivityResult open the cache page once login
                    // succeeds.
                    if (ServiceLoader.get(UserService.class).isLogin()) {
                        ServiceManager.getInstance().getService(ICacheCoursePageService.class).openCachePage(getActivity(), null, null);
                        StatisticsManager.onEvent("LIVE_CLICK_ENTER_VIDEOCACHE");
                        LBBLiveLogger.log("N83_4_2");
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 15);
                    }
                } else if (info.iconRes == R.drawable.user_follow_teacher_icon) {
                    // The teacher-list URL is prefixed with the config host directly, not passed
                    // through resolveUrl; the stat event fires even when no URL is set.
                    if (ServiceLoader.get(UserService.class).isLogin() && null != userInfo) {
                        if (!TextUtils.isEmpty(userInfo.attentionTeacherListUrl)) {
                            String url = userInfo.attentionTeacherListUrl;
                            url = ServiceLoader.get(ConfigProvider.class).getHost() + url;
                            url = WorkEventUtils.buildEventUrl(url, "", "ori_wode_myteacher_sell_", "", "in_wode_myteacher_sell_", "");
                            startActivity(ServiceLoader.get(PageJumpService.class).createWebIntent(getContext(), url));
                        }
                        StatisticsManager.onEvent("LIVE_CLICK_ENTER_FLOWTEACHER");
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 1112);
                    }
                } else if (info.iconRes == R.drawable.user_pay_orderlist_icon) {
                    // The user's own order URL is preferred, with a fixed order-list path as
                    // fallback; both are resolved and given user parameters. After a login with
                    // request code 1111, onActivityResult builds the same URL but opens it through
                    // LiveHelper.openUrl.
                    if (ServiceLoader.get(UserService.class).isLogin()) {
                        String orderUrl;
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.orderUrl)) {
                            orderUrl = ServiceLoader.get(ConfigProvider.class).resolveUrl(userInfo.orderUrl);
                            orderUrl = LiveUserHelper.appendUserParams(orderUrl);
                        } else {
                            orderUrl = ServiceLoader.get(ConfigProvider.class).resolveUrl("/course/student/orderList");
                            orderUrl = LiveUserHelper.appendUserParams(orderUrl);
                        }
                        NativeRouter.routeWeb(getActivity(), orderUrl);
                        StatisticsManager.onEvent("LIVE_CLICK_ENTER_ORDER");
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 1111);
                    }
                } else if (info.iconRes == R.drawable.user_coupon_icon) {
                    // The stat event after this if fires for logged-out users too; after a login
                    // with request code 1123, onActivityResult opens the same coupon page.
                    if (ServiceLoader.get(UserService.class).isLogin()) {
                        String url = ServiceLoader.get(ConfigProvider.class).resolveUrl("/static/hy/yike-sell-app-vue/discount-coupon.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
                        LiveHelper.openUrl(getContext(), url);
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 1123);
                    }
                    StatisticsManager.onEvent("LIVE_CLICK_ENTER_COUPON");
                } else if (info.iconRes == R.drawable.user_redeem_code) {
                    // No login check here: the page opens only when the user info carries a cdKey
                    // jump URL.
                    if (userInfo != null && userInfo.cdKey != null && !TextUtils.isEmpty(userInfo.cdKey.jumpUrl)) {
                        String url = ServiceLoader.get(ConfigProvider.class).resolveUrl(userInfo.cdKey.jumpUrl);
                        LiveHelper.openUrl(getContext(), url);
                        WorkEventUtils.sendEventWithParams("YK_N83_7_2", "", "", "", "N83");
                    }
                } else if (info.iconRes == R.drawable.user_money) {
                    // After a login with request code 1124, onActivityResult performs the same
                    // router jump.
                    if (ServiceLoader.get(UserService.class).isLogin()) {
                        ServiceLoader.get(PageJumpService.class).jump("approuter://www.router.example/live/native/stduycoin");
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 1124);
                    }
                    StatisticsManager.onEvent("LIVE_CLICK_ENTER_COUPON");
                } else if (info.iconRes == R.drawable.user_setting_icon) {
                    // Opens settings for a result with request code 11; there is no login
                    // requirement for this entry.
                    startActivityForResult(UserMoreSettingActivity.createIntent(getActivity()), 11);
                    StatisticsManager.onEvent("LIVE_CLICK_ENTER_SETTING");
                } else if (info.iconRes == R.drawable.live_my_study_score_icon) {
                    // the study score entry has no action
                } else if (info.iconRes == R.drawable.user_exercise_icon) {
                    // After a login with request code 116, onActivityResult routes to the
                    // exercise-note URL if the refreshed user info has one.
                    if (ServiceLoader.get(UserService.class).isLogin() && userInfo != null) {
                        if (null != userInfo.exerciseNote && !TextUtils.isEmpty(userInfo.exerciseNote.url)) {
                            NativeRouter.route(getActivity(), userInfo.exerciseNote.url);
                        }
                        LBBLiveLogger.log("N83_5_2");
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 116);
                    }
                } else if (info.iconRes == R.drawable.user_raccoon_entrance_icon) {
                    // Uses the raccoon field from setRaccoon rather than the user info, and needs
                    // no login.
                    if (raccoon != null && !CryptoUtils.isBlank(raccoon.jumpUrl)) {
                        StatisticsManager.onEvent("RACOON_ENGLISH_CLICKED", "from", userCenterFrom);
                        NativeRouter.routeWeb(getActivity(), raccoon.jumpUrl);
                    }
                } else if (info.iconRes == R.drawable.user_zbpet_icon) {
                    // Prefers the pet jump URL from the user info, falling back to a URL built by
                    // ConfigProvider.resolveUrl.
                    if (ServiceLoader.get(UserService.class).isLogin() && userInfo != null) {
                        StatisticsManager.onEvent("YK_N83_6_2");
                        String petUrl = "";
                        if (userInfo != null && userInfo.zbpet != null && !TextUtils.isEmpty(userInfo.zbpet.jumpUrl)) {
                            petUrl = userInfo.zbpet.jumpUrl;
                        } else {
                            petUrl = ServiceLoader.get(ConfigProvider.class).resolveUrl("");
                        }
                        NativeRouter.route(getActivity(), petUrl);
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 10);
                    }
                } else if (info.iconRes == R.drawable.user_parent_control) {
                    // Routes only when the user info carries a supervision URL; a logged-in user
                    // without one gets no action.
                    if (ServiceLoader.get(UserService.class).isLogin() && userInfo != null) {
                        StatisticsManager.onEvent("YK_N276_0_2");
                        String gotoPcUrl;
                        if (userInfo != null && userInfo.supervision != null && !TextUtils.isEmpty(userInfo.supervision.url)) {
                            gotoPcUrl = userInfo.supervision.url;
                            NativeRouter.route(getActivity(), gotoPcUrl);
                        }
                    } else {
                        ServiceLoader.get(UserService.class).login(UserFragment.this, 10);
                    }
                }
            }

        }
    };

    /**
     * With isNeedLogin false a logged-out user gets no action, which stops the post-login call
     * from onActivityResult from starting another login.
     */
    private void jumpToMessageCenter(boolean isNeedLogin) {
        if(PatchProxy.proxy(new Object[]{new Byte(isNeedLogin?(byte)1:(byte)0)},this,changeQuickRedirect,false,52,new Class[]{Boolean.TYPE},Void.TYPE).isSupported){return;}
        if (ServiceLoader.get(UserService.class).isLogin()) {
            NativeRouter.route(getActivity(), ServiceLoader.get(ConfigProvider.class).resolveUrl("/static/hy/yike-sell-app-vue/message-center.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1"));
        } else if (isNeedLogin) {
            ServiceLoader.get(UserService.class).login(this, 10001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{new Integer(requestCode),new Integer(resultCode),data},this,changeQuickRedirect,false,53,new Class[]{Integer.TYPE,Integer.TYPE,Intent.class},Void.TYPE).isSupported){return;}
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while still logged out, such as a cancelled login, are ignored, so
        // none of the resumed actions run.
        if (!ServiceLoader.get(UserService.class).isLogin()) {
            return;
        }
        // Each request code matches the entry that started the login, so the action the user first
        // asked for continues.
        if (requestCode == 15) {
            //videoCache Login Success.jump to activity
            ICacheCoursePageService courseCache = ServiceManager.getInstance().getService(ICacheCoursePageService.class);
            courseCache.openCachePage(getActivity(), null, null);
        } else if (requestCode == 116) {
            if (null != ServiceLoader.get(UserService.class).getUserInfo() && null != ServiceLoader.get(UserService.class).getUserInfo().exerciseNote
                    && !TextUtils.isEmpty(ServiceLoader.get(UserService.class).getUserInfo().exerciseNote.url)) {
                StatisticsManager.onEvent("YK_N83_10_2");
                NativeRouter.route(getActivity(), ServiceLoader.get(UserService.class).getUserInfo().exerciseNote.url);
            }
        } else if (requestCode == 1111) {
            String orderUrl;
            if (ServiceLoader.get(UserService.class).getUserInfo() != null && !TextUtils.isEmpty(ServiceLoader.get(UserService.class).getUserInfo().orderUrl)) {
                orderUrl = ServiceLoader.get(ConfigProvider.class).resolveUrl(ServiceLoader.get(UserService.class).getUserInfo().orderUrl);
                orderUrl = LiveUserHelper.appendUserParams(orderUrl);
            } else {
                orderUrl = ServiceLoader.get(ConfigProvider.class).resolveUrl("/course/student/orderList");
                orderUrl = LiveUserHelper.appendUserParams(orderUrl);
            }
            LiveHelper.openUrl(getContext(), orderUrl);
        } else if (requestCode == 114) {
            // Reopens settings with request code 11, the same code used by the settings entry.
            startActivityForResult(UserMoreSettingActivity.createIntent(getActivity()), 11);
        } else if (requestCode == 10001) {
            jumpToMessageCenter(false);
        } else if (requestCode == 1123) {
            String url = ServiceLoader.get(ConfigProvider.class).resolveUrl("/static/hy/yike-sell-app-vue/discount-coupon.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
            LiveHelper.openUrl(getContext(), url);
        } else if (requestCode == 1124) {
            ServiceLoader.get(PageJumpService.class).jump("approuter://www.router.example/live/native/stduycoin");
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout inflated by the base fragment, which provides rootView to onInitView.
        return R.layout.user_fragment_list;
    }

    /**
     * Called from onResume and from the message-count listener; it returns early until onInitView
     * has created the adapter and list, or when the fragment has no host, so a late listener call
     * does not touch detached views.
     */
    public void refreshUserInfo() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,55,new Class[0],Void.TYPE).isSupported){return;}
        if (adapter == null || listView == null || getHost() == null) {
            return;
        }
        // Logged-out state hides every logged-in part of the header, including the system-message
        // area and the ad card.
        if (!ServiceLoader.get(UserService.class).isLogin()) {
            loginLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
            systemMessageLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        } else {
            // The ad card is updated before the rest of the header; updateAdCard reads the user
            // info without a null check and is only called from this logged-in branch.
            updateAdCard();
            loginLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
            systemMessageLayout.setVisibility(View.VISIBLE);
            // The dot shows only for a positive unread count, and each refresh that finds unread
            // messages sends one stat event.
            int unreadCount = ServiceLoader.get(MessageService.class).getUnreadCount();
            systemMsgUnreadDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);

            //有新系统消息的人数
            if (unreadCount > 0) {
                StatisticsManager.onStatEvent(StatEvent.SYSTEM_MESSAGE_NEW.key);
            }
            LiveUserInfo user = ServiceLoader.get(UserService.class).getUserInfo();

            // The avatar URL is built by CryptoUtils.avatarUrl; the same default portrait is
            // passed for both drawable arguments.
            portraitImage.bind(CryptoUtils.avatarUrl(user.avatar), R.drawable.user_default_portrait_65,
                    R.drawable.user_default_portrait_65, displayOptions);
            // When the user name equals the phone number, the trimmed phone is shown masked by
            // UserMoreSettingActivity.maskPhone instead of the raw name.
            nameText.setText(user.uname.equals(user.phone) ? UserMoreSettingActivity.maskPhone(user.phone.trim()) : user.uname);

            setNewModalImage(user.medalImg);
            // The name color is set again on every refresh from the shared skin color resource.
            nameText.setTextColor(getResources().getColor(com.dradenor.api.R.color.skin_wz_2));

            // A non-blank pendant URL goes through resolveUrl, so an http address is kept and a
            // relative path is turned into an image URL; a blank one hides the pendant.
            if (!CryptoUtils.isBlank(user.pendantUrl)) {
                jewelryImage.setVisibility(View.VISIBLE);
                jewelryImage.bind(resolveUrl(user.pendantUrl), R.drawable.icon_user_fragment_jewly, R.drawable.icon_user_fragment_jewly);
            } else {
                jewelryImage.setVisibility(View.GONE);
            }

            schoolInfoText.setVisibility(View.VISIBLE);
            // The school line falls back to a fixed prompt when the school name is empty, the
            // grade text is empty, or the grade text equals one fixed value; otherwise it reads
            // grade, two spaces, a bar, two spaces, then the school name.
            String grade = ServiceLoader.get(ChooseService.class).getChooseText(getActivity(), user.gradeId, null);
            String schoolName = user.schoolName;
            String schoolInfo;
            if (TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(grade) || grade.equals("其他")) {
                schoolInfo = "补全个人信息";
            } else {
                schoolInfo = grade + "  |  " + schoolName;
            }
            schoolInfoText.setText(schoolInfo);
        }
    }

    private void updateAdCard() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,56,new Class[0],Void.TYPE).isSupported){return;}
        final LiveUserInfo user = ServiceLoader.get(UserService.class).getUserInfo();
        // A blank card image or a zero height or width proportion hides the ad card entirely, so
        // the size calculation below never runs with a zero proportion.
        if (CryptoUtils.isBlank(user.adData.cardImg) || user.adData.hightProportion == 0 || user.adData.widthProportion == 0) {
            adLayout.setVisibility(View.GONE);
        } else {
            // An exposure event with the ad's fr and lastfrom values is sent on every refresh that
            // shows the card.
            WorkEventUtils.sendEventWithParams("N83_2_1", user.adData.fr, user.adData.lastfrom, "", "N83");

            adLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adImage.getLayoutParams();
            // The ad image fills the screen width minus 16dp of margin on each side and keeps the
            // ratio hightProportion:widthProportion. For example, a 1080px screen at density 3
            // gives 1080 - 96 = 984px of width, and a 1:3 ratio makes it 328px high. Both
            // proportions are checked for zero above.
            params.height = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16f) * 2) * user.adData.hightProportion / user.adData.widthProportion;
            adImage.setLayoutParams(params);
            adImage.bind(user.adData.cardImg, R.drawable.user_info_ad_default_icon, R.drawable.user_info_ad_default_icon);
            // The listener is replaced on each refresh and captures the user info read in this
            // call, so it uses the ad data as of the last refresh.
            adImage.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,68,new Class[]{View.class},Void.TYPE).isSupported){return;}
                    WorkEventUtils.sendEventWithParams("N83_2_2", user.adData.fr, user.adData.lastfrom, "", "N83");

                    // The click URL is first tried as a scheme intent; only when parsing returns
                    // null does it open as a web URL.
                    Intent schemaIntent = SchemeIntentHelper.parseIntent(user.adData.clickUrl);
                    if (schemaIntent != null) {
                        getContext().startActivity(schemaIntent);
                    } else {
                        //不是schema，则跳转WebView
                        LiveHelper.openUrl(getContext(), user.adData.clickUrl);
                    }
                }
            });
        }

    }

    @Override
    public void onStop() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,57,new Class[0],Void.TYPE).isSupported){return;}
        // Adds nothing to the base behavior besides the PatchProxy guard.
        super.onStop();
    }

    /**
     * Public helper used for the pendant image; a URL starting with http is returned unchanged,
     * and any other value is passed to CryptoUtils.imageUrl.
     */
    public String resolveUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,58,new Class[]{String.class},String.class);
        if(result.isSupported){return (String) result.result;}
        return (url.startsWith("http") || url.startsWith("https")) ? url : CryptoUtils.imageUrl(url);
    }

    /**
     * Only stores the value, with no view guard; it is read when the raccoon entry is clicked.
     */
    @Override
    public void setRaccoon(Usercataloginfo.Raccoon raccoon) {
        this.raccoon = raccoon;
    }

    @Override
    public void setUserHomepageUrl(String url) {
        // Logs the received URL, then stores it for the login-state click handler.
        if(PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,59,new Class[]{String.class},Void.TYPE).isSupported){return;}
        LogcatHelper.logInfo("jdoe-response-setUserHomePageUrl=[" + url + "]");
        this.userHomepageUrl = url;
    }

    @Override
    public void setNewModalImage(String url) {
        // The view may not exist yet if this is called before onInitView, so nothing is drawn
        // then; an empty URL hides the medal image.
        if(PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,60,new Class[]{String.class},Void.TYPE).isSupported){return;}
        if (newModalImage != null) {
            if (!TextUtils.isEmpty(url)) {
                newModalImage.bind(CryptoUtils.imageUrl(url));
                newModalImage.setVisibility(View.VISIBLE);
            } else {
                newModalImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setItems(ArrayList<UserCenterItem> items) {
        // Same readiness guard as refreshUserInfo; items that arrive before the views exist or
        // after the host is gone are dropped.
        if(PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,61,new Class[]{ArrayList.class},Void.TYPE).isSupported){return;}
        if (adapter == null || listView == null || getHost() == null) {
            return;
        }
        adapter.setData(items);
    }

}
