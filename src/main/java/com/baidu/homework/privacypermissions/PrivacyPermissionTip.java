/*
 * Decides at app start whether a privacy consent dialog must be shown and reports the outcome
 * through a PrivacyCallback. When AppService says no tip is needed, showPrivacyTip marks privacy
 * as initialized and picks one callback from the minor-mode, first-start and GUIDE_SHOWED state.
 * Otherwise it builds and shows a full-screen PrivacyDialog, whose agree, refuse and cancel
 * handlers later fire the callback. In the dialog text, each 《...》 title becomes a PrivacyLinkSpan
 * that opens one of four pages in a viewer. Every method first asks PatchProxy.proxy whether a
 * replacement is registered; when the result isSupported, that result is used and the body is
 * skipped.
 */
package com.baidu.homework.privacypermissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.minor.MinorModeKeyListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.app.AppService;
import com.dradenor.privacy.ContextHolder;

public class PrivacyPermissionTip {
    /**
     * Consulted by PatchProxy.proxy at the top of each static method here; nested classes and
     * anonymous listeners keep their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns without effect if the context is finishing. When the tip is still needed and
     * hiddenSettingTip is true, nothing is shown and no callback runs. The dialog path casts the
     * context to YKBaseActivity, so callers must pass such an activity.
     */
    public static void showPrivacyTip(Context activityContext, Checkable checkable, PrivacyCallback callback,
            boolean hiddenSettingTip) {
        if (PatchProxy.proxy(new Object[]{activityContext, checkable, callback,
                Byte.valueOf(hiddenSettingTip ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8430,
                new Class[]{Context.class, Checkable.class, PrivacyCallback.class, Boolean.TYPE},
                Void.TYPE).isSupported || ActivityUtils.isContextFinishing(activityContext)) {
            return;
        }
        // True when the app service reports that consent was already given, so the dialog is
        // skipped.
        boolean isInitUserPrivacy = !ServiceLoader.getService(AppService.class).needShowPrivacyTip();
        if (isInitUserPrivacy) {
            initUserPrivacy();
            // At most one callback runs, checked in order: first launch with minor mode not
            // showing, then guide not yet shown, then initialized. With a null callback none of
            // them runs.
            boolean pass = MinorModeKeyListener.isMinorModeShown(activityContext);
            boolean isFirstStart = !isNotFirstStart(activityContext);
            boolean readMsg = DataStorage.getBoolean("GUIDE_SHOWED");
            if (!pass && isFirstStart && callback != null) {
                callback.onFirstLaunch();
            } else if (!readMsg && callback != null) {
                callback.onGuideNotShown();
            } else if (callback != null) {
                callback.onPrivacyInitialized(isInitUserPrivacy);
            }
        } else if (!hiddenSettingTip) {
            PrivacyDialog dialog = new PrivacyDialog(activityContext, checkable, callback);
            // Checked again after building the dialog, because showing a dialog on a finishing
            // activity can fail.
            if (ActivityUtils.isContextFinishing(activityContext)) {
                return;
            }
            dialog.show();
            // The window is read after show(), once the dialog has been created and its content is
            // set.
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final View decorView = window.getDecorView();
                // Consuming the system window insets stops the decor view from padding its content
                // for the status and navigation bars, so the full-screen layout reaches every
                // edge.
                ViewCompat.setOnApplyWindowInsetsListener(decorView, new OnApplyWindowInsetsListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect,
                                false, 8434, new Class[]{View.class, WindowInsetsCompat.class},
                                WindowInsetsCompat.class);
                        if (proxy.isSupported) {
                            return (WindowInsetsCompat) proxy.result;
                        }
                        return insets.consumeSystemWindowInsets();
                    }
                });
            }
        }
    }

    /**
     * Reads the first-start flag from DataStorage, falling back to the older shared-preferences
     * file. A true value found there is copied into DataStorage, so later calls are answered by
     * the first read. Returns false only when neither store holds true.
     */
    public static boolean isNotFirstStart(Context activityContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityContext}, null, changeQuickRedirect, true,
                8431, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean notFirstStart = DataStorage.getBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name());
        Log.e("NOT_FIRST", "111 notFirst:::" + notFirstStart);
        if (!notFirstStart) {
            // Mode 4 is Context.MODE_MULTI_PROCESS; a missing key defaults to false.
            notFirstStart = activityContext.getSharedPreferences("com.baidu.homework.LivePreference.LiveCommonPreference",
                    4).getBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name(), false);
            Log.e("NOT_FIRST", "222 notFirst:::" + notFirstStart);
            if (notFirstStart) {
                DataStorage.putBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name(), true);
            }
        }
        Log.e("NOT_FIRST", "333 notFirst:::" + notFirstStart);
        return notFirstStart;
    }

    /**
     * Records in ContextHolder that the user's privacy consent is in place. Called both when
     * consent already exists and right after the user agrees.
     */
    private static void initUserPrivacy() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ContextHolder.setIsInitUserPrivacy(true, false);
    }

    /**
     * Events reported by showPrivacyTip and by the dialog's buttons. Only onGuideNotShown and
     * onFirstLaunchDone have defaults, so implementers must supply the rest.
     */
    public interface PrivacyCallback {
        void onDismissed();

        void onFirstLaunch();

        default void onGuideNotShown() {
        }

        default void onFirstLaunchDone() {
        }

        void onNotFirstLaunch();

        void onPrivacyInitialized(boolean isInitialized);

        void onShow();
    }

    /**
     * Implements every abstract callback as a no-op, for callers that need no notification; the
     * two default methods are inherited unchanged.
     */
    public static class EmptyPrivacyCallback implements PrivacyCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDismissed() {
        }

        @Override
        public void onFirstLaunch() {
        }

        @Override
        public void onNotFirstLaunch() {
        }

        @Override
        public void onPrivacyInitialized(boolean isInitialized) {
        }

        @Override
        public void onShow() {
        }
    }

    /**
     * A clickable range of dialog text that opens a policy page. The target is chosen by matching
     * linkText, or by the numeric type when linkText is empty.
     */
    public static class PrivacyLinkSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String linkText;
        private int type;

        public PrivacyLinkSpan(int type, Context context, String linkText) {
            this.type = type;
            this.context = context;
            this.linkText = linkText;
        }

        /**
         * Does not call super, so ClickableSpan's default link color and underline are not
         * applied; the text only gets the app base color.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 8435, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            ds.setColor(this.context.getColor(R.color.app_base_color));
        }

        /**
         * Resolves the activity hosting the clicked view and does nothing if it is finishing.
         */
        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 8436, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Activity activity = ActivityUtils.getActivity(widget);
            if (ActivityUtils.isActivityFinishing(activity)) {
                return;
            }
            try {
                // Types 5 to 7 reuse the pages of types 1 to 3, and types above 7 or below 1 open
                // nothing.
                if (TextUtils.isEmpty(this.linkText)) {
                    int i = this.type;
                    if (1 == i || 5 == i) {
                        openUrl(activity, "https://pages.example/p/1001?actId=1001&groupId=0&enforceWK=1");
                    } else if (2 == i || 6 == i) {
                        openUrl(activity, "https://pages.example/p/1002?actId=1002&groupId=0&enforceWK=1");
                    } else if (3 == i || 7 == i) {
                        openUrl(activity, "https://pages.example/p/1003?actId=1003&groupId=0&enforceWK=1");
                    } else if (4 == i) {
                        openUrl(activity, "https://pages.example/p/1004?actId=1004&groupId=0&enforceWK=1");
                    }
                } else if (this.linkText.contains("用户服务协议")) {
                    openUrl(activity, "https://pages.example/p/1001?actId=1001&groupId=0&enforceWK=1");
                } else if (this.linkText.contains("用户隐私政策")) {
                    if (this.linkText.contains("儿童")) {
                        openUrl(activity, "https://pages.example/p/1003?actId=1003&groupId=0&enforceWK=1");
                    } else {
                        openUrl(activity, "https://pages.example/p/1002?actId=1002&groupId=0&enforceWK=1");
                    }
                } else if (this.linkText.contains("三方共享个人")) {
                    openUrl(activity, "https://pages.example/p/1004?actId=1004&groupId=0&enforceWK=1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts an ACTION_VIEW intent for the URL from the given activity, which lets the system
         * pick a handler.
         */
        private void openUrl(Activity context, String url) {
            if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 8437, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * Full-screen consent dialog with a two-step refusal. It holds the caller's Checkable and
     * callback and reports the user's choice through them.
     */
    public static class PrivacyDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private YKBaseActivity activity;
        PrivacyCallback callback;
        Checkable checkable;

        public PrivacyDialog(Context context, Checkable checkable, PrivacyCallback callback) {
            super(context, R.style.PrivacyFullScreenDialog);
            this.callback = callback;
            this.checkable = checkable;
            // Throws ClassCastException unless the context is a YKBaseActivity; the same object
            // also becomes the owner activity.
            this.activity = (YKBaseActivity) context;
            setOwnerActivity((Activity) context);
        }

        /**
         * Immersive flags are reapplied on every start, because the system can clear them while
         * the dialog is hidden.
         */
        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8438, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStart();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

        // Makes every 《...》 title clickable; titles are numbered in order of appearance.
        private SpannableStringBuilder buildClickableText(String content) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 8439,
                    new Class[]{String.class}, SpannableStringBuilder.class);
            if (proxy.isSupported) {
                return (SpannableStringBuilder) proxy.result;
            }
            // Characters are collected from an opening bracket up to its closing bracket. For
            // "x《A》y《B》", the span over "《A》" gets type 1 and linkText "《A》", and the span over
            // "《B》" gets type 2. The "x" and "y" are skipped because sb is empty outside a title.
            SpannableStringBuilder result = new SpannableStringBuilder(content);
            StringBuilder sb = new StringBuilder();
            int type = 0;
            int startIndex = -1;
            for (int j = 0; j < content.length(); j++) {
                char ch = content.charAt(j);
                // 12298 is the opening 《 named in the comment above. A second 《 before a closing
                // one moves startIndex but keeps what sb already holds.
                if (ch == 12298) {
                    sb.append(ch);
                    startIndex = j;
                } else if (ch == 12299) {
                    // Counts every closing bracket, matched or not, so an unmatched 》 still uses
                    // up a number.
                    type++;
                    sb.append(ch);
                    // A closing bracket with no opening one before it creates no span.
                    if (startIndex >= 0) {
                        result.setSpan(new PrivacyLinkSpan(type, this.activity, sb.toString()) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View widget) {
                                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 8446,
                                        new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onClick(widget);
                            }
                        }, startIndex, j + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    // Resetting both makes the text up to the next opening bracket ignored.
                    startIndex = -1;
                    sb = new StringBuilder();
                } else if (sb.length() > 0) {
                    sb.append(ch);
                }
            }
            return result;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8440, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.privacy_permissions_new_layout_dialog);
            // Touches outside the dialog are ignored, but setCancelable(true) lets the back key
            // cancel it through the listener below.
            setCanceledOnTouchOutside(false);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(params);
            setCancelable(true);
            // Cancelling counts as a dismissal: the callback hears onDismissed before the dialog
            // closes through the overridden dismiss.
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8447, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (PrivacyDialog.this.callback != null) {
                        PrivacyDialog.this.callback.onDismissed();
                    }
                    PrivacyDialog.this.dismiss();
                }
            });
            String priveacyMessage = "我们非常重视您的个人信息及隐私保护，我们将依据《示例应用用户服务协议》《示例应用用户隐私政策》和《儿童用户隐私政策》帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的权利，在您使用示例应用APP服务之前，请您仔细阅读。请注意访问本应用需要联网。\n" +
                    "在您使用示例应用时，为了向您提供更好的服务，我们需要根据实际需要，再征得您授权的情况下，获取您的以下权限和信息：\n" +
                    "设备信息：保障您的账户及交易安全；\n" +
                    "网络状态：用于判断网络变化和完成网络定位功能；\n" +
                    "存储／（相册） 权限：用于缓存资料、上传制作数字分身服务所需照片；\n" +
                    "摄像头（相机）权限：用于拍照上传制作数字分身服务所需照片；\n" +
                    "设备MAC地址及其他硬件信息；为对您的设备进行性能检测和用户标识、维护基本功能的正常运行、网络及运营安全，当本程序/本APP在后台运行期间，可能会再次读取您的相关信息，包括MAC地址、任务列表、WIFI信息、IMEI、IMSI、MEID、设备序列号等，我们将把读取频次控制在合理范围内；\n" +
                    "设备型号（手机样式）、软件系统版本、手机品牌、屏幕尺寸、用于兼容性测试，快速发现故障机型、选择适配界面等\n" +
                    "软件安装列表：设备应用安装列表，以验证您所使用设备是否是合法设备，进行安全校验，保障您的账户及交易安全；\n" +
                    "为保障产品功能的实现、维护产品运行的安全，需接入部分第三方开发的软件开发工具，与第三方共享您的部分个人信息，我们会对其进行安全检测，并与其签署严格的保密协定，要求他们按照我们的说明以及其他任何相关的保密和安全措施来处理信息，包括不限于使用合法合规的方式获取您的信息，采取合理的安全措施保护您的信息等。\n" +
                    "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。我们会采用行业内领先的安全技术来保护您的个人信息。\n" +
                    "您可以通过阅读完整的《示例应用用户服务协议》《示例应用用户隐私政策》和《儿童用户隐私政策》了解具体信息。\n";
            // The main text is shown first. The tip text is built now so that the refuse handler
            // can swap it in without rebuilding spans.
            SpannableStringBuilder sbText = buildClickableText(priveacyMessage);
            String tipText = "根据政策要求，您同意隐私相关政策后我们才能为您提供写真制作服务。 请您再认真阅读一下《用户服务协议》、《用户隐私政策》和《儿童用户隐私政策》";
            SpannableStringBuilder tipSbText = buildClickableText(tipText);
            TextView noBtn = this.findViewById(R.id.tv_no_agree);
            ViewGroup initRootView = this.findViewById(R.id.init_root);
            TextView yesBtn = this.findViewById(R.id.tv_agree);
            TextView nextBtn = this.findViewById(R.id.tv_enter_understand);
            TextView tvPrivacyContent = this.findViewById(R.id.tv_permission_content);
            tvPrivacyContent.setText(sbText);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
            // links would only be colored.
            tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
            initRootView.setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tv_title)).setText("");
            // Each button delegates to a private handler. The refuse lambda captures the views and
            // the tip text it will change.
            nextBtn.setOnClickListener(v -> onPrivacyLinkClick(v));
            yesBtn.setOnClickListener(v -> onAgreeClick(v));
            noBtn.setOnClickListener(v -> onRefuseClick(noBtn, nextBtn, tvPrivacyContent, tipSbText, v));
        }

        /**
         * Starts an ACTION_VIEW intent from the owning activity for the next button.
         */
        private void onPrivacyLinkClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8445, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Uri uri = Uri.parse("");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            this.activity.startActivity(intent);
        }

        /**
         * Records acceptance in AppService, so later showPrivacyTip calls take the no-tip branch,
         * then marks privacy as initialized and closes the dialog.
         */
        private void onAgreeClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8444, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            ServiceLoader.getService(AppService.class).acceptPrivacyTip();
            PrivacyPermissionTip.initUserPrivacy();
            dismiss();
            WorkEventUtils.sendEvent("", "");
            Checkable checkable = this.checkable;
            if (checkable != null) {
                // Ticks the caller's checkbox, if any, to show that the policies were accepted.
                checkable.setChecked(true);
            }
            if (this.callback != null) {
                // The first-start check runs after acceptance, so the callback learns whether this
                // is the user's first launch.
                if (!PrivacyPermissionTip.isNotFirstStart(getContext())) {
                    this.callback.onFirstLaunch();
                } else {
                    this.callback.onNotFirstLaunch();
                }
            }
        }

        /**
         * A two-step refusal kept in noBtn's tag: the first tap swaps in the tip text, and a
         * second tap dismisses.
         */
        private void onRefuseClick(TextView noBtn, TextView nextBtn, TextView contentView, SpannableStringBuilder sbText,
                View v) {
            if (PatchProxy.proxy(new Object[]{noBtn, nextBtn, contentView, sbText, v}, this, changeQuickRedirect, false, 8443, new Class[]{TextView.class, TextView.class, TextView.class, SpannableStringBuilder.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The "quit" tag is only set by the first tap below, so reaching this branch means the
            // user refused twice.
            if ("quit".equals(noBtn.getTag())) {
                PrivacyCallback privacyCallback = this.callback;
                if (privacyCallback != null) {
                    privacyCallback.onDismissed();
                }
                dismiss();
                return;
            }
            // The first tap changes the next button's visibility and the refuse button's text,
            // then tags the button and shows the tip text with its own links.
            nextBtn.setVisibility(!TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
            noBtn.setText("");
            noBtn.setTag("quit");
            contentView.setText(sbText);
        }

        /**
         * Sends a work event before the dialog appears.
         */
        @Override
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8441, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            WorkEventUtils.sendEvent("", "");
            super.show();
        }

        /**
         * Agree, refuse and cancel all close through this override, so EventBus is unregistered on
         * every path before the window goes away.
         */
        @Override
        public void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8442, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            EventBus.unregister(this);
            super.dismiss();
        }
    }
}
