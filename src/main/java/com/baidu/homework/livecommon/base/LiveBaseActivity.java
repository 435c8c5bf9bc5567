/*
 * Base activity for live pages that wraps each layout in a FrameLayout root with an optional title
 * bar and fans system and app events out to its fragments and to overridable hooks. onCreate reads
 * boolean flags from the launching Intent and registers only the receivers, and the event-bus
 * subscription, those flags ask for. Each notify method walks the weakly held fragments first and
 * calls the activity's own hook last. Lifecycle callbacks are forwarded to the presenters and to a
 * lazily created H5 plugin controller. onDestroy unregisters every receiver, clears the shared
 * maps and releases the controller.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.EventMessage;
import com.baidu.homework.livecommon.receiver.ActivityFinishBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.HomeKeyEventBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.NetChangeBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.ScreenBroadcastReceiver;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.livecommon.util.ConfigUtil;
import com.baidu.homework_livecommon.R;
import com.work.debugplugin.DebugPlugin;
import com.syronix.common.logger.Log;
import com.syronix.common.logger.LogcatHelper;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.hybrid.HybridWebViewLifecycleHelper;
import com.syronix.plugin.H5PluginController;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses override the on* hooks. The notify* methods are the entry points that fan an event
 * out, with the shared homeKeyPending flag carrying a home press across the pause/stop/resume
 * cycle.
 */
public class LiveBaseActivity extends YKBaseActivity {

	/**
	 * Help to log something(text from constructor, addSubTag, removeSubTag).
	 */
	public Log logger = new Log("", true);

	public CommonTitleBar titleBar;

	public FrameLayout rootLayout;
	public ViewGroup contentView;

	/**
	 * When true, setContentView skips the title bar and gives the content a zero top margin. It
	 * must be set before setContentView(int) runs, which is why the three-argument overload stores
	 * it first.
	 */
	private boolean overlayTitleBar = false;

	/**
	 * Layout params of the root inside the window. If this is null when setContentView(int) runs,
	 * it becomes MATCH_PARENT in both directions and is kept for later calls.
	 */
	private FrameLayout.LayoutParams contentLayoutParams;

	/**
	 * Weak references let registered fragments be collected. References that have been cleared
	 * stay in the list and are skipped by every notify loop. The list is created on the first
	 * addFragment and cleared in onDestroy.
	 */
	private LinkedList<WeakReference<LiveBaseFragment>> fragments;

	/**
	 * Pending callbacks and messages on this handler are all removed in onDestroy.
	 */
	public final WeakActivityHandler<LiveBaseActivity> handler = new WeakActivityHandler<LiveBaseActivity>(
			this);

	/**
	 * Set by notifyHomeKeyEvent and passed to the H5 controller in onPause, onStop and onResume,
	 * then reset at the end of onResume. A home press is therefore reported through one
	 * leave-and-return cycle only.
	 */
	public boolean homeKeyPending = false;

	private BroadcastReceiver finishReceiver, homeKeyReceiver, screenReceiver,
			netChangeReceiver;

	public boolean attachedToWindow = false;

	public void onIntentReceived(Intent intent) {
	}

	public void onIntentData() {
	}

	public void onRightButtonClicked(View v) {

	}

	public void onMiddleButtonClicked(View v) {

	}

	/**
	 * The default back action closes the page; override to keep it open.
	 */
	public void onLeftButtonClicked(View v) {
		finish();
	}

	public void onHomeKeyEvent() {
		logger.e(getClass().getSimpleName() + ".onHomeKeyEnent");
	}

	public void onLongHomeKeyEvent() {
		logger.e(getClass().getSimpleName() + ".onLongHomeKeyEnent");
	}

	public void onScreenEvent(boolean on) {
		logger.e(getClass().getSimpleName() + ".onScreenEvent" + " isOn = ["
				+ on + "]");
	}

	public void onNetChange() {
		logger.e(getClass().getSimpleName() + ".onNetChange");
	}

	/**
	 * Returns true by default. The value becomes the result of notifyKickOff, kickOffForLogin and
	 * kickOffForLoginExpired.
	 */
	public boolean onKickOff(int type) {
		logger.e(getClass().getSimpleName() + ".onKickOff:" + type);
		return true;
	}

    public void onMapConfigChange(String group, String key, String value){
		logger.e(getClass().getSimpleName() + ".onMapConfigChange"
				+ " group = [" + group + "]"
				+ ", name = [" + key + "]"
				+ ", value = [" + value + "]");
	}

	public void onFinished() {

	}

	public void onBroadcastFinish() {
		logger.e(getClass().getSimpleName() + ".onBroadcastFinish");
	}

	/**
	 * Fragments are told first, then the pending flag is set, then the activity hook runs, so the
	 * hook already sees homeKeyPending as true.
	 */
	public final void notifyHomeKeyEvent() {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onHomeKeyEvent();
					}
				}
			}
		}
		homeKeyPending = true;
		onHomeKeyEvent();
	}

	public void notifyLongHomeKeyEvent() {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onLongHomeKeyEvent();
					}
				}
			}
		}
		onLongHomeKeyEvent();
	}

	/**
	 * Every live fragment gets onNetClose for any connectivity change, because the intent's
	 * contents are not inspected here.
	 */
	public final void notifyNetChange() {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onNetClose();
					}
				}
			}
		}
		onNetChange();
	}

	/**
	 * Fragment callbacks return nothing that is used; only the activity's onKickOff decides the
	 * returned value.
	 */
	public boolean notifyKickOff(int type) {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onKickOff();
					}
				}
			}
		}
		return onKickOff(type);
	}

	/**
	 * Fragments are told through onPageHide before the activity's onBroadcastFinish hook runs.
	 */
	public final void notifyBroadcastFinish() {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onPageHide();
					}
				}
			}
		}
		onBroadcastFinish();
	}

	/**
	 * Delivered on the main thread, and only after registerMapConfigListener has put this activity
	 * on the event bus. The event's group, name and value are passed unchanged to each fragment
	 * and then to the activity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 8)
	public final void notifyMapConfigChange(ConfigUtil.MapConfigChangeEvent event) {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onMapConfigChange(event.group, event.name, event.value);
					}
				}
			}
		}
		onMapConfigChange(event.group, event.name, event.value);
	}

	/**
	 * The stored params replace any earlier ones. Passing null therefore makes setContentView(int)
	 * fall back to MATCH_PARENT defaults.
	 */
	public void setContentView(int contentResId, boolean overlayTitlebarm,
			FrameLayout.LayoutParams params) {
		// if params == null will use default value,
		// if overlayTitlebar is true, no title bar added to root layout
		overlayTitleBar = overlayTitlebarm;
		contentLayoutParams = params;
		setContentView(contentResId);
	}

    public void setContentViewOverlay(int contentResId, boolean overlayTitlebar) {
        setContentView(contentResId, overlayTitlebar, null);
    }

	public void setContentBackgroundDrawable(Drawable drawable) {
		rootLayout.setBackgroundDrawable(drawable);
	}

	public void setContentBackgroundResource(int contentBackgroundResource) {
		setContentBackground(contentBackgroundResource, false);
	}

	/**
	 * With tile true, the resource is decoded to a bitmap and repeated on both axes. Otherwise it
	 * is set directly. Either way rootLayout must already exist, so call this after
	 * setContentView, which itself applies the default background last.
	 */
	public void setContentBackground(int resid, boolean tile) {
		if (tile) {
			Resources resources = getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(resources, resid);
			BitmapDrawable bd = new BitmapDrawable(resources, bitmap);
			bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			setContentBackgroundDrawable(bd);
		} else {
			rootLayout.setBackgroundResource(resid);
		}
	}

	/**
	 * Creates a root only if none exists. The bar is added before the content, and the content's
	 * top margin equal to the bar height keeps the two from overlapping. The title layout is
	 * inflated into the bar itself.
	 */
	public void initTitleBar() {
		if (rootLayout == null) {
			rootLayout = new FrameLayout(this);
		}
		titleBar = new CommonTitleBar(this);
		rootLayout.addView(titleBar);
		LayoutInflater.from(this).inflate(R.layout.live_common_title_bar,
				titleBar);
	}

	public void setTitleById(int titleResId) {
		setTitle(getString(titleResId));
	}

	/**
	 * The window's title (setTitle(int), ZybBaseActivity.setTitleText) shows in this page's title bar too.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		setTitle(title == null ? null : title.toString());
	}

	/**
	 * Does nothing until a title bar exists, for example when the content overlays the title bar.
	 */
	public void setTitle(String title) {
		if (titleBar == null) {
			return;
		}
		TextView titleText = (TextView) titleBar
				.findViewById(R.id.title_name);
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up the view with id title_bar in the current hierarchy and toggles it. The content's
	 * top margin is reset to the bar height when the bar is shown and to 0 when it is hidden, so
	 * the content fills the freed space.
	 */
	public void setTitleBarVisible(boolean display) {
		RelativeLayout titleBar = findViewById(R.id.title_bar);
		if (titleBar != null) {
			int height = 0;
			if (!display) {
				height = 0;
			} else {
				height = (int) getResources().getDimension(
						R.dimen.live_title_bar_height);
			}
			titleBar.setVisibility(display ? View.VISIBLE : View.GONE);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
			// For example, with display false the margin is 0 and the content starts at the top of
			// the root.
			layoutParams.setMargins(0, height, 0, 0);
			contentView.setLayoutParams(layoutParams);
		}
		if (titleBar == null) {
			return;
		}
		titleBar.setVisibility(display ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hides or shows the divider inside the title bar, and does nothing before the bar exists.
	 */
	public void setTitleLineVisible(boolean display) {
		if (titleBar == null) {
			return;
		}
		titleBar.findViewById(R.id.title_line).setVisibility(
				display ? View.VISIBLE : View.GONE);
	}

	/**
	 * The cast is unchecked, so E is whatever type the caller assigns to, as in TextView t =
	 * findView(id). A type mismatch then shows up as a ClassCastException at the call site.
	 */
	public <E extends View> E findView(int id) {
		E t = null;
		try {
			t = (E) findViewById(id);
		} catch (ClassCastException e) {
			throw e;
		}
		return t;
	}

	/**
	 * Builds a new root on every call and replaces the whole window content with it. It also hides
	 * the base class's own title through setTitleVisible(false).
	 */
	@Override
	public void setContentView(int resId) {
		FrameLayout.LayoutParams layoutParams = null;
		if (contentLayoutParams == null) {
			contentLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
		}
		rootLayout = new FrameLayout(this);
		super.setContentView(rootLayout, contentLayoutParams);
		setTitleVisible(false);
		if (!overlayTitleBar) {
			initTitleBar();
		}

		// Inflating with no parent drops the layout_* attributes of the layout's root element; the
		// params built below replace them. The layout's root must be a ViewGroup or this cast
		// throws.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(resId,
				null);

		layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
		// With overlayTitleBar false, h is live_title_bar_height converted to pixels; with it
		// true, h is 0 and the content starts under where the bar would be.
		int h = 0;
		if (!overlayTitleBar) {
			h = (int) getResources().getDimension(R.dimen.live_title_bar_height);
		}
		layoutParams.setMargins(0, h, 0, 0);
		rootLayout.addView(contentView, layoutParams);
		setContentBackgroundResource(R.color.live_common_activity_background);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		logger.addSubTag(getClass().getSimpleName());
		logger.e("onCreate Bundle=" + savedInstanceState);

		// Extras are read before anything is registered, because the flags decide which receivers
		// exist.
		if (getIntent() != null) {
			readIntentExtras(getIntent());
			this.onIntentReceived(getIntent());

			// Either branch runs whenever the intent carries data, whatever its action. In that
			// case the flags are re-read through getBoolParam, replacing the values read from the
			// extras.
			if (getIntent().getAction() != null
					&& getIntent().getAction()
							.equals(Intent.ACTION_VIEW)
					&& getIntent().getData() != null) {
				readBooleanExtras();
				onIntentData();
			} else if (getIntent().getData() != null) {
				readBooleanExtras();
				onIntentData();
			}
		}

		// Each registration below depends on a flag that stays false unless the launching intent
		// sets it.
		if (needFinishListener) {
			// 关闭所有页面的通知
			registerFinishReceiver(this);
		}
		if (needHomeKey) {
			// 基础home按键事件
			registerHomeKeyReceiver(this);
		}
		if(needScreenListener) {
			// 监听屏幕事件
			registerScreenReceiver(this);
		}
		if(needMapConfig){
			// 监听mapConfig变化
			registerMapConfigListener(this);
		}
		if (needNetChange) {
			// 监听网络变化
			registerNetChangeReceiver(this);
		}
	}

	/**
	 * H5Controller
	 */
	private HashMap<String, H5PluginController> h5Controllers = new HashMap<String, H5PluginController>(
			5);
	/**
	 * Computed at construction from the runtime class. It is the only key ever used, so the map
	 * holds at most one controller.
	 */
	private final String activityKey = getClass().getCanonicalName();

	/**
	 * Idempotent: the controller is created once. registerHomeKeyReceiver also returns early if
	 * the receiver already exists.
	 */
	public final void initH5Controller() {
		if (!h5Controllers.containsKey(activityKey)) {
			H5PluginController controller = new H5PluginController(this);
			h5Controllers.put(activityKey, controller);
			// the H5 controller also needs home key events
			registerHomeKeyReceiver(this);
		}
	}

	/**
	 * The controller's onDestroy runs before release, and the map is emptied so a later
	 * getH5Controller would build a fresh controller.
	 */
	public final void releaseH5Controller() {
		if (h5Controllers.containsKey(activityKey)) {
			H5PluginController controller = h5Controllers.get(activityKey);
			controller.onDestroy();
			controller.release();
		}
		h5Controllers.clear();
	}

	/**
	 * Creates the controller on first use. Since onStart and the other lifecycle methods call
	 * this, every activity gets a controller and the home key receiver by its first onStart.
	 */
	public final H5PluginController getH5Controller() {
		initH5Controller();
		return h5Controllers.get(activityKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the actions of the H5 plugin layers wait for results too
		if (h5Controllers.containsKey(activityKey)) {
			getH5Controller().onActivityResult(requestCode, resultCode, data);
		}
	}

    /**
     * Each non-null presenter receives the start, resume, pause, stop and destroy callbacks in
     * iteration order. The map is cleared in onDestroy.
     */
    private HashMap<String, IPresenter> presenters = new HashMap<String, IPresenter>();

	/**
	 * RECEIVERS
	 */
	private boolean needFinishListener = false;
	private boolean needHomeKey = false;
    private boolean needScreenListener = false;
	private boolean needNetChange = false;
    private boolean needMapConfig = false;

	/**
	 * Listens for the app-wide finish action. A failure is logged under a temporary "Error" sub
	 * tag that is removed straight after.
	 */
	private void registerFinishReceiver(final LiveBaseActivity activity) {
		try {
			finishReceiver = new ActivityFinishBroadcastReceiver(activity);
			registerReceiver(activity, finishReceiver,
					new IntentFilter(
							"com.baidu.homework.action.finish.activity"));
		} catch (Exception e) {
			logger.addSubTag("Error").e(e.getMessage(), e)
					.removeSubTag("Error");
		}
	}

	private void registerHomeKeyReceiver(final LiveBaseActivity activity) {
		// This guard matters because both onCreate and initH5Controller may register the home key
		// receiver.
		if (homeKeyReceiver != null) {
			// already registered
			return;
		}
		try {
			homeKeyReceiver = new HomeKeyEventBroadcastReceiver(activity);
			registerReceiver(activity, homeKeyReceiver,
                    new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		} catch (Exception e) {
			logger.e(e.getMessage(), e);
		}
	}

    /**
     * One filter covers both screen off and screen on, so a single receiver handles both.
     */
    private void registerScreenReceiver(final LiveBaseActivity activity) {
        try {
            screenReceiver = new ScreenBroadcastReceiver(activity);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(activity, screenReceiver, intentFilter);
        } catch (Exception e) {
            logger.e(e.getMessage(), e);
        }
    }

	/**
	 * Logs only when all three arguments are non-null. It skips registration for an activity that
	 * is already finishing. The four-argument Android overload with a null permission and a null
	 * handler runs onReceive on the main thread. Exceptions are logged, not thrown.
	 */
	public static void registerReceiver(
        YKBaseActivity activity,
        BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && activity != null && filter != null) {
            LogcatHelper.e(activity.getClass().getSimpleName()
                            + ".addListener activity = [" + activity + "]"
                            + ", receiver = [" + receiver + "]"
                            + ", filter = [" + filter + "]"
            );
        }
		try {
			if (!ActivityUtils.isActivityFinishing(activity)) {
				activity.registerReceiver(receiver, filter, null, null);
			}
		} catch (Exception e) {
			LogcatHelper.e(e.getMessage(), e);
		}
	}

	/**
	 * Android throws when asked to unregister a receiver that is not registered. That exception is
	 * caught and logged, so calling this twice is harmless.
	 */
	public static void unregisterReceiver(final Activity activity,
			final BroadcastReceiver receiver) {
        if (receiver != null && activity != null ) {
            try {
                activity.unregisterReceiver(receiver);
                LogcatHelper.e(activity.getClass().getSimpleName()
                        + "removeListener activity = [" + activity + "]"
                        + ", receiver = [" + receiver + "]"
                );
            } catch (Exception e) {
                LogcatHelper.e(e.getMessage(), e);
            }
        }
	}

	private void registerNetChangeReceiver(LiveBaseActivity activity) {
		try {
			netChangeReceiver = new NetChangeBroadcastReceiver(activity);
			registerReceiver(activity, netChangeReceiver, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		} catch (Exception e) {
			logger.e(e.getMessage(), e);
		}
	}

	private void registerMapConfigListener(LiveBaseActivity activity) {
		EventBus.register(this);
	}

	/**
	 * Duplicates are not checked, so a fragment added twice receives each notification twice.
	 */
	public void addFragment(LiveBaseFragment fragment) {
		if (fragments == null) {
			fragments = new LinkedList<WeakReference<LiveBaseFragment>>();
		}
		fragments.add(new WeakReference<LiveBaseFragment>(fragment));
	}

	/**
	 * A missing key yields false. The method is public, so a subclass can override how the flags
	 * are read.
	 */
	public void readIntentExtras(Intent intent) {
		needFinishListener = intent.getBooleanExtra("needfinishlistener", false);
		needHomeKey = intent.getBooleanExtra("needhomekey", false);
		needNetChange = intent.getBooleanExtra("neednetchange", false);
        needMapConfig = intent.getBooleanExtra("needmapconfig", false);
	}

	private void readBooleanExtras() {
		needFinishListener = getBoolParam("needfinishlistener", false);
		needHomeKey = getBoolParam("needhomekey", false);
		needNetChange = getBoolParam("neednetchange", false);
        needMapConfig = getBoolParam("needmapconfig", false);
	}

	/**
	 * Presenters resume before the controller, which is told whether a home press preceded this
	 * return. The flag is then cleared, and the debug plugin is set up again on every resume and
	 * released in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		logger.e("onResume ");
        Set<Map.Entry<String, IPresenter>> set = presenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : set) {
            String key = entry.getKey();
            IPresenter ipresenter = entry.getValue();
            if (ipresenter != null) {
                ipresenter.onResume();
            }
        }
		if (getH5Controller() != null) {
			H5PluginController controller = getH5Controller();
			controller.onResume(homeKeyPending);
		}
		homeKeyPending = false;
		DebugPlugin.getInstance().initDebugPlugin(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.e("onPause ");
        Set<Map.Entry<String, IPresenter>> set = presenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : set) {
            String key = entry.getKey();
            IPresenter ipresenter = entry.getValue();
            if (ipresenter != null) {
                ipresenter.onPause();
            }
        }
		if (getH5Controller() != null) {
			getH5Controller().onPause(homeKeyPending);
		}
		DebugPlugin.getInstance().releasePage();
	}

	/**
	 * super.finish() runs first, then downloads tied to this activity are cancelled and the
	 * onFinished hook runs. A presenter gets onFinish only if its getActivity() is non-null and
	 * not yet finishing, so a presenter that returns this activity is skipped.
	 */
	@Override
	public void finish() {
		super.finish();
		logger.e("finish");
		FileDownloader.cancel(this);
		onFinished();
        Set<Map.Entry<String, IPresenter>> set = presenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : set) {
            String key = entry.getKey();
            IPresenter ipresenter = entry.getValue();
            if (ipresenter != null) {
                if (ipresenter.getActivity() != null
                        && !ipresenter.getActivity().isFinishing()) {
                    ipresenter.onFinish();
                }
            }
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		logger.e("onStart");
        Set<Map.Entry<String, IPresenter>> set = presenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : set) {
            String key = entry.getKey();
            IPresenter ipresenter = entry.getValue();
            if (ipresenter != null) {
                ipresenter.onStart();
            }
        }
		if (getH5Controller() != null) {
			getH5Controller().onStart();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachedToWindow = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		logger.e("onStop");
        Set<Map.Entry<String, IPresenter>> set = presenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : set) {
            String key = entry.getKey();
            IPresenter ipresenter = entry.getValue();
            if (ipresenter != null) {
                ipresenter.onStop();
            }
        }
		if (getH5Controller() != null) {
			getH5Controller().onStop(homeKeyPending);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attachedToWindow = false;
	}

	/**
	 * Teardown order: presenters, handler messages, each receiver (nulled after unregistering),
	 * event bus, shared collections, the H5 controller, and finally the logger sub tag added in
	 * onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.e("onDestroy");
        Set<Map.Entry<String, IPresenter>> set = presenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : set) {
            String key = entry.getKey();
            IPresenter ipresenter = entry.getValue();
            if (ipresenter != null) {
                ipresenter.onDestroy();
            }
        }
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (finishReceiver != null) {
			try {
				unregisterReceiver(this, finishReceiver);
				finishReceiver = null;
			} catch (Exception e) {
				// ignore
			}
		}
		if (homeKeyReceiver != null) {
			try {
				unregisterReceiver(this, homeKeyReceiver);
				homeKeyReceiver = null;
			} catch (Exception e) {
				// ingnore
			}
		}
        if (screenReceiver != null) {
            try {
                unregisterReceiver(this, screenReceiver);
                screenReceiver = null;
            } catch (Exception e) {
                // ingnore
            }
        }
		if (netChangeReceiver != null) {
			try {
				unregisterReceiver(this, netChangeReceiver);
				netChangeReceiver = null;
			} catch (Exception e) {
				// ingnore
			}
		}
        EventBus.unregister(this);
        if (fragments != null) {
			fragments.clear();
		}
		presenters.clear();
        attributes.clear();
		releaseH5Controller();
		logger.removeSubTag(getClass().getSimpleName());

	}

	private HashMap<String, Object> attributes = new HashMap<String, Object>();

	// 直播扩展
	public void handleMessage(Message msg) {
		logger.e(getClass().getSimpleName() + ".handleMessage msg = [" + msg
				+ "]");
	}

	private int unusedIntValue = -1;
	private int unusedIntZero = 0;

	/**
	 * Same fan-out as the other notify methods: each live fragment first, then the activity hook.
	 */
	public void notifyScreenEvent(boolean isOn) {
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				WeakReference<LiveBaseFragment> fref = fragments.get(i);
				if (fref != null) {
					if (fref.get() != null) {
						fref.get().onScreenEvent(isOn);
					}
				}
			}
		}
		onScreenEvent(isOn);
	}

	/**
	 * Passes type 99 to notifyKickOff. The returned value comes from onKickOff.
	 */
	public boolean kickOffForLogin() {
		return notifyKickOff(99);
	}

	/**
	 * Passes type 3 to notifyKickOff. The returned value comes from onKickOff.
	 */
	@Override
	public boolean kickOffForLoginExpired() {
		return notifyKickOff(3);
	}

	/**
	 * Receives every EventMessage posted on the bus while this activity is registered, which only
	 * happens when needMapConfig was set. It walks this activity's hybrid web views and reloads
	 * each non-null one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
	public void loginRefreshWebView(EventMessage eventMessage) {
		logger.e("接收到eventbus -- login " + this.getClass().getName());
		HybridWebViewLifecycleHelper.traverse(this,
                new HybridWebViewLifecycleHelper.Visitor() {
                    @Override
                    public void visit(HybridWebView hybridWebView) {
                        if (hybridWebView != null) {
                            hybridWebView.reload();
                            logger.e("webView -- reload  "
                                    + hybridWebView.getClass().getName());
                        }
                    }
                });
	}

}
