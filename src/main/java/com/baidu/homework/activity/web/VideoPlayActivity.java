/*
 * Plays one video from a URL in a fullscreen VideoView, with its own controls, swipe gestures and
 * usage statistics layered on top. Callers build the launch Intent with the static factory
 * methods. onCreate reads those extras, wires the views and player listeners and starts playback;
 * onPrepared then attaches gestures, caches the duration and starts the timers. One Handler drives
 * the UI through three message codes (1 hides the controls, 2 refreshes progress every second, 3
 * waits for the position to move before toggling play), and progressRunnable polls every 3 s to
 * show a spinner on stalls. Shared fields such as savedPosition, seekPosition, duration,
 * completed, pendingResume and pollingStopped carry state between lifecycle callbacks, touch
 * handling and these timers.
 */
package com.baidu.homework.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.homework.activity.live.helper.LiveUtils;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.NetUtils;
import com.baidu.homework.common.utils.UrlRouter;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.TimeRecorder;
import com.syronix.airclass.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.choose.ChooseService;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视频播放Activity
 */
public class VideoPlayActivity extends YKBaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
    /**
     * Static hook passed to every PatchProxy.proxy guard in this class, including those inside its
     * anonymous listeners and runnables.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Logger logger = Logger.getLogger("VideoPlayActivity");

    /**
     * Parsed from INPUT_URL; used as the player source, as the external-player data in onError,
     * and as the "url" value of most statistics events.
     */
    private Uri videoUri;
    /**
     * Set when onError runs and never cleared afterwards; reported as "isError" in the create,
     * complete and analyse events.
     */
    private boolean isError;
    VideoView videoView; //安卓自带视频View
    /**
     * Opened by the extra link button, which setupLinkButton shows only when srcType is 6 and this
     * value is non-empty.
     */
    String linkUrl;

    View controller;    //控制器区域
    private View titleBar;      //标题栏区域
    private View loadingView;   //加载区域
    private View topProgressLayout;    //顶部快进快退进度区域
    private ImageView topProgressIcon;    //快进快退图标
    SeekBar seekBar;    //快进进度条
    TextView totalTime, currentTime, topTime, topCurrentTime; //视频时间进度
    ImageView pauseButton;  //暂停播放按钮
    StringBuilder formatBuilder; //视频播放控制缓冲
    private Formatter formatter;        //视频播放控制格式化器
    private AudioManager audioManager;  //系统音频管理器

    /**
     * While set, refreshProgress returns early and message 2 stops rescheduling, so the timer does
     * not move the thumb while the user is dragging it.
     */
    boolean seeking;   //是否寻道中
    private boolean isGameCalculator;
    /**
     * Serves both as the threshold that separates a tap from a swipe and as the number of pixels
     * that make one volume step.
     */
    int touchSlop;            //系统的最小滑动距离
    /**
     * savedPosition is the last known playback position in ms, from the saved-state bundle or
     * onPause (only positive readings overwrite it), and is sought to again on resume;
     * seekPosition is the target a horizontal swipe builds up, starting from the position read on
     * ACTION_DOWN.
     */
    int savedPosition, seekPosition;
    /**
     * completed stops progress refresh once the end is reached; pendingResume marks a pause made
     * by the user or the network check, and makes onPrepared queue message 3.
     */
    boolean completed, pendingResume;    //视频播放完成，是否暂停待恢复
    /**
     * Video length in ms cached from the player; it stays 0 until onPrepared, onPause, fastForward
     * or onDestroy reads it, and it is the denominator of the play ratio.
     */
    int duration;
    /**
     * Whether playback may go on over a non-Wi-Fi connection; seeded from the isAllow4g extra and
     * changed by the answers of the network checks.
     */
    boolean allow4g;        //是否允许4G网络
    /**
     * Last seek toast shown, kept so a new swipe can cancel it before it shows the top progress
     * overlay.
     */
    Toast seekToast;
    DialogUtil dialog = new DialogUtil();//是否退出提示对话框
    /**
     * Created and registered only for sources starting with "http", and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver;    //网络状态监听器
    private TextView titleNameView;   //视频标题
    private String statStringKey;
    private String tid;
    private String from;
    private String title;
    private String userType;
    /**
     * When true, the activity finishes after playback completes and onStop reports the watch time.
     */
    private boolean autoExit = false;
    /**
     * Source type from the launch extras, 0 when absent; it decides whether the link button
     * appears and is sent in the analyse event.
     */
    private int srcType;
    private View maskContainer;
    /**
     * Handed back to the caller under the same extra key by buildResultIntent.
     */
    private long levelId;

    /**
     * Handler created with the activity on its thread; message 1 hides the controls, 2 refreshes
     * progress and reschedules itself every second, 3 polls every 20 ms for the position to move.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 858, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    hideControls();
                    break;
                case 2:
                    refreshProgress();
                    // The one-second chain goes on only while the controls are visible, playback
                    // runs and nothing is being dragged or finished, so hideControls, a drag or
                    // completion ends it and showControls starts it again.
                    if (!seeking && controller.getVisibility() == View.VISIBLE
                            && videoView.isPlaying() && !completed) {
                        sendEmptyMessageDelayed(2, 1000);
                    }
                    break;

                case 3:   //等待播放位置变化后切换一次播放暂停
                    // Waits until the player has left savedPosition before toggling, so the toggle
                    // does not act while the seek is still pending; with savedPosition 42000 it
                    // keeps polling every 20 ms until getCurrentPosition reports any other value,
                    // then toggles once and drops any queued copies.
                    if (videoView.getCurrentPosition() != savedPosition) {
                        togglePlayPause();
                        handler.removeMessages(3);
                    } else {
                        sendEmptyMessageDelayed(3, 20);
                    }
                    break;
            }
        }
    };


    /**
     * The stat key is put only when non-empty, and onDestroy sends its analyse event only when
     * that extra exists, so an empty key turns that event off.
     */
    public static Intent createIntentCustomStatKey(Context context, String inputUrl, String statStringKey, String tid,
                                                   String from, String title, String linkUrl, int srcType,
                                                   boolean needLandscape, boolean allow4g, boolean autoExit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, inputUrl, statStringKey, tid, from, title, linkUrl, new Integer(srcType),
                new Byte(needLandscape ? (byte) 1 : (byte) 0), new Byte(allow4g ? (byte) 1 : (byte) 0),
                new Byte(autoExit ? (byte) 1 : (byte) 0)
        }, null, changeQuickRedirect, true, 817, new Class[]{Context.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        // When the guard reports the call as supported, its result is returned instead of the
        // Intent built below.
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent i = new Intent(context, VideoPlayActivity.class);
        i.putExtra("INPUT_URL", inputUrl);
        i.putExtra("INPUT_NEED_LANDSCAPE", needLandscape);
        if (!TextUtils.isEmpty(statStringKey)) {
            i.putExtra("INPUT_STAT_STRINGKEY", statStringKey);
        }
        i.putExtra("INPUT_TID", tid);
        i.putExtra("INPUT_FROM", from);
        i.putExtra("INPUT_TITLE", title);
        i.putExtra("INPUT_LINK_URL", linkUrl);
        i.putExtra("INPUT_SRC_TYPE", srcType);
        //自动退出
        i.putExtra("AUTO_EXIT", autoExit);
        // Without this extra onCreate defaults allow4g to false, so the network receiver pauses
        // playback on a mobile connection and asks first.
        i.putExtra("isAllow4g", allow4g);
        return i;
    }

    /**
     * 播放视频
     *
     * @param discoverLog   为1时在退出时上报统计
     */
    public static Intent createIntentCustomStatKey(Context context, String inputUrl, String statStringKey, String tid,
                                                   String from, String title, String linkUrl, int srcType,
                                                   boolean needLandscape, boolean allow4g, boolean autoExit, int discoverLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, inputUrl, statStringKey, tid, from, title, linkUrl, new Integer(srcType),
                new Byte(needLandscape ? (byte) 1 : (byte) 0), new Byte(allow4g ? (byte) 1 : (byte) 0),
                new Byte(autoExit ? (byte) 1 : (byte) 0), new Integer(discoverLog)
        }, null, changeQuickRedirect, true, 818, new Class[]{Context.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Reuses the eleven-argument overload and only adds discover_log, which onDestroy compares
        // with 1.
        Intent i = createIntentCustomStatKey(context, inputUrl, statStringKey, tid, from, title, linkUrl, srcType, needLandscape, allow4g, autoExit);
        i.putExtra("discover_log", discoverLog);
        return i;
    }

    /**
     * 横屏播放视频
     */
    public static Intent createIntentLandCustomStatKey(Context context, String inputUrl, String statStringKey,
                                                       String tid, String from, boolean needLandscape) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, inputUrl, statStringKey, tid, from, new Byte(needLandscape ? (byte) 1 : (byte) 0)
        }, null, changeQuickRedirect, true, 819, new Class[]{Context.class, String.class, String.class,
                String.class, String.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Leaves out the title, link, source type, auto-exit and 4G extras, so onCreate falls back
        // to no title, srcType 0, autoExit false and allow4g false.
        Intent i = new Intent(context, VideoPlayActivity.class);
        i.putExtra("INPUT_URL", inputUrl);
        i.putExtra("INPUT_NEED_LANDSCAPE", needLandscape);
        if (!TextUtils.isEmpty(statStringKey)) {
            i.putExtra("INPUT_STAT_STRINGKEY", statStringKey);
        }
        i.putExtra("INPUT_TID", tid);
        i.putExtra("INPUT_FROM", from);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 821,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Start and end trace calls bracket the method body, and the early-return path below ends
        // its trace too.
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        // Without INPUT_URL there is nothing to play, so the activity finishes before any layout
        // is inflated.
        if (getIntent() == null || !getIntent().hasExtra("INPUT_URL")) {
            finish();
            ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onCreate", false);
            return;
        }
        // Fullscreen plus layout-in-screen and no-limits let the video extend under the status
        // bar; initViews makes up for this by pushing the title bar down by the status bar height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Only the width is used afterwards, to scale horizontal swipes into seek time.
        screenWidth = DensityUtils.getScreenWidth();
        screenHeight = DensityUtils.getScreenHeight();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();//系统的最小滑动距离
        statStringKey = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
        tid = getIntent().getStringExtra("INPUT_TID");
        from = getIntent().getStringExtra("INPUT_FROM");
        title = getIntent().getStringExtra("INPUT_TITLE");
        linkUrl = getIntent().getStringExtra("INPUT_LINK_URL");
        srcType = getIntent().getIntExtra("INPUT_SRC_TYPE", 0);

        isGameCalculator = getIntent().getBooleanExtra("INPUT_GAME_CALCULATOR_VIDEO_TYPE", false);
        levelId = getIntent().getLongExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", 0L);
        autoExit = getIntent().getBooleanExtra("AUTO_EXIT", false);
        allow4g = getIntent().getBooleanExtra("isAllow4g", false);
        userType = getIntent().getStringExtra("userType");
        // The layout has to be set before initViews looks up its views by id.
        setContentView(R.layout.activity_video_play);
        // A saved position comes only from a recreated state; a fresh launch starts at 0.
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("CURRENT_POS");
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String uristring = getIntent().getStringExtra("INPUT_URL");
        videoUri = Uri.parse(uristring);

        // Only network sources need the connectivity receiver, so local sources never trigger the
        // mobile-data check.
        if (!TextUtils.isEmpty(uristring) && uristring.startsWith("http")) {
            registerNetworkReceiver();
        }

        initViews();
        setSlideBackEnabled(false);
        logger.debug("VideoPlayActivity.onCreate uri = [" + videoUri + "]");
        // Any failure while handing the URI and listeners to the VideoView goes straight to the
        // failure dialog through onError(null, 0, 0).
        try {
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.setOnPreparedListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnCompletionListener(this);
            // The info listener is set only on API 17 (JELLY_BEAN_MR1) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                videoView.setOnInfoListener(this);
            }
        } catch (Throwable t) {
            onError(null, 0, 0);
        }
        // At this point duration is still 0, so showProgress fills the time labels and buffer bar
        // but leaves the thumb where it is until a refresh runs.
        if (savedPosition > 0) {
            showProgress(savedPosition, duration);
        }
        // When a position was restored, the player seeks there before starting and a toast shows
        // the target time one second later.
        if (!videoView.isPlaying()) {
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 870, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showSeekToast(formatTime(savedPosition));
                    }
                }, 1000);
            }
            videoView.start();
        }
        //设置播放按钮显示
        updatePause("oncreate");
        // The spinner stays up until onPrepared, onError or the stall poll hides it, and the
        // controls start hidden.
        showLoading(true);
        hideControls();
        // Timer keyed by this instance's toString; onDestroy stops the same key and reports the
        // elapsed value as "duration".
        TimeRecorder.getInstance().startTimer(toString());
        NlogStatistics.onEventWithParams("ANDROID_VIDEO_PLAY_CREATE", new String[]{
                "playType", statStringKey,
                "url", videoUri.toString(),
                "tid", tid,
                "from", from,
                "isError", String.valueOf(isError)});
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onCreate", false);
    }

    /**
     * 注册网络状态监听
     */
    public void registerNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A lost connection during playback only shows a toast; a mobile connection while 4G is
        // not allowed pauses playback and asks through LiveUtils.checkNetworkForPlay.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 871, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                logger.debug("VideoPlayActivity.onReceive  mVideo.isPlaying() = ["
                        + videoView.isPlaying() + "], mAllow4GPlay = ["
                        + allow4g + "]net=" + (NetUtils.isNetworkConnected() && !NetUtils.isWifi()));
                if (videoView != null && videoView.isPlaying() && !NetUtils.isNetworkConnected()) {
                    DialogUtil.showToast("咦，没有网络了，检查网络后再来试试吧");
                } else if (!allow4g && NetUtils.isNetworkConnected() && !NetUtils.isWifi()) {
                    // Same pause steps as togglePlayPause: stop the stall poll, mark pendingResume
                    // and show the play icon.
                    videoView.pause();
                    pollingStopped = true;
                    pendingResume = true;
                    updateIconPlay("doPauseResume");
                    LiveUtils.checkNetworkForPlay(VideoPlayActivity.this, allow4g, new ResultCallback() {
                        @Override
                        public void callback(Object data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 872, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            logger.debug("VideoPlayActivity.callback data = [" + data + "]");
                            // "allow" resumes and turns allow4g on; "true" resumes but sets
                            // allow4g to false, so the next mobile broadcast asks again; any other
                            // answer, null included, closes the player.
                            if (data != null && (data.equals("true") || data.equals("allow"))) {
                                allow4g = data != null && data.equals("allow");
                                videoView.start();
                                pendingResume = false;
                                completed = false;
                                startProgressPolling();
                                if (!handler.hasMessages(2)) {
                                    handler.sendEmptyMessage(2);
                                }
                                updatePause("doPauseResume");
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }
        };
        // A failed registration is only printed; playback carries on without network monitoring.
        try {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, intentFilter, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化播放器UI
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoView = findViewById(R.id.videoview);
        loadingView = findViewById(R.id.video_loading_progress);
        titleBar = findViewById(R.id.video_titlebar);
        // Moves the title bar below the status bar, since the window is laid out underneath it.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        lp.topMargin = LiveUtils.getStatusBarHeight(this);
        titleBar.requestLayout();
        titleNameView = findViewById(R.id.video_titlebar_name);
        titleNameView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.video_titlebar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 873, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                exitPlayer();
            }
        });
        controller = findViewById(R.id.mediacontroller);
        seekBar = findViewById(R.id.mediacontroller_seekbar);
        // The seek bar works in per-mille: 0..1000 maps to 0..duration, so 150 on a 600000 ms
        // video means 90000 ms.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        pauseButton = findViewById(R.id.pause);
        totalTime = findViewById(R.id.time);
        currentTime = findViewById(R.id.time_current);

        topTime = findViewById(R.id.top_time);
        topProgressLayout = findViewById(R.id.video_top_progress_layout);
        topCurrentTime = findViewById(R.id.top_time_current);
        topProgressIcon = findViewById(R.id.video_top_progress_icon);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 874, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pausing happens at once, while resuming first passes the network check and may
                // not happen at all.
                checkNetworkForPauseResume(new ResultCallback() {
                    @Override
                    public void callback(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 875, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        togglePlayPause();
                    }
                });
            }
        });
        // Consuming every touch here keeps touches on the control bar from falling through to
        // views behind it, such as the gesture container.
        controller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setupLinkButton();
        maskContainer = findViewById(R.id.mask_container);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 824, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // After each seek completes, a stopped player is started again and the spinner hidden; the
        // button shows the pause icon either way.
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 876, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                //seek完成后如未在播放则开始播放
                if (!videoView.isPlaying()) {
                    showLoading(false);
                    videoView.start();
                    logger.debug("VideoPlayActivity.onSeekComplete mVideo.start()");
                }
                //更新播放按钮的状态
                updatePause("onSeekComplete");
            }
        });
        showLoading(false);
        // The gesture listener is attached only once the player is prepared, so earlier taps and
        // swipes are not handled by it.
        findViewById(R.id.video_fl_container).setOnTouchListener(touchListener);
        showGuideIfNeeded();
        //更新播放按钮
        updatePause("onPrepared");
        // A pause made before preparation is carried out through message 3 once the position
        // moves.
        if (pendingResume) {
            handler.sendEmptyMessage(3);
        }
        // Cached here so fastForward, onPause and onDestroy have the length without asking the
        // player again.
        duration = videoView.getDuration();
        totalTime.setText(formatTime(duration));
        topTime.setText(formatTime(videoView.getDuration()));
        // Restarts the 5 s auto-hide, then starts the one-second progress refresh and the 3 s
        // stall poll.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);

        handler.sendEmptyMessage(2);
        startProgressPolling();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 825, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.debug("VideoPlayActivity.onCompletion mp = [" + mp + "]");
        // Drops every queued message and runnable: auto-hide, progress refresh, pending taps, the
        // seek toast delay and the stall poll.
        handler.removeCallbacksAndMessages(null);

        pollingStopped = true;
        showLoading(false);
        completed = true;
        updateIconPlay("onCompletion");
        handler.removeMessages(2);
        // Labels and bar are zeroed, and completed keeps refreshProgress from overwriting them.
        currentTime.setText("00:00");
        topCurrentTime.setText("00:00");
        seekBar.setProgress(0);
        NlogStatistics.onEventWithParams("ANDROID_VIDEO_PLAY_COMPLETE", new String[]{
                "playType", statStringKey,
                "url", videoUri.toString(),
                "tid", tid,
                "from", from,
                "isError", String.valueOf(isError)});
        // In game mode the caller receives result code 15 along with the level id.
        if (isGameCalculator) {
            setResult(15, buildResultIntent());
            finish();
        }
        if (autoExit) {
            finish();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Whole seconds since onStart; for example starting at 1000 and stopping at 1095 gives a
        // playing time of 95.
        stopTimeSec = (int) (System.currentTimeMillis() / 1000);
        int playingTime = stopTimeSec - startTimeSec;

        if (autoExit) {
            // Only auto-exit launches report watch time, together with the grade code from
            // ChooseService.
            int gradeId = ServiceLoader.getService(ChooseService.class).getChooseCode();
            NlogStatistics.onEventWithParams("LIVE_INDEX_ABOUT_COURSE_VIDEO_PLAYINGTIME", new String[]{
                    "playingtime", playingTime + "",
                    "gradeid", gradeId + "",
                    "userType", userType
            });
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (videoView != null) {
            // Reads the length here in case onPrepared never ran, so onDestroy can still compute a
            // ratio.
            if (duration <= 0) {
                duration = videoView.getDuration();
            }
            int pos = videoView.getCurrentPosition();
            // A reading of 0 does not overwrite an earlier saved position, so resume still returns
            // to where playback was.
            if (pos > 0) {
                savedPosition = pos;
            }
            videoView.pause();
            // Clears every message and runnable and stops the stall poll, so auto-hide, refresh
            // and pending taps stay off until the next resume restarts them.
            if (progressRunnable != null) {
                handler.removeCallbacksAndMessages(null);
                pollingStopped = true;
            }
        }
        // resumeTime starts at -1, so no play-time event is sent before the first onResume; the
        // reported value is milliseconds since that resume.
        if (resumeTime > 0) {
            NlogStatistics.onEventWithParams("ANDROID_VIDEO_PLAY_TIME", new String[]{
                    "times", System.currentTimeMillis() - resumeTime + "",
                    "url", videoUri.toString(),
                    "from", from});
        }
    }

    private int startTimeSec = 0;
    private int stopTimeSec = 0;

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onStart", true);
        super.onStart();
        startTimeSec = (int) (System.currentTimeMillis() / 1000);
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onStart", false);
    }

    /**
     * -1 until the first onResume stores a timestamp.
     */
    long resumeTime = -1;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onResume", true);
        super.onResume();
        // A failure in resume() is printed and the method still seeks and starts.
        try {
            videoView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果已经播放过了，恢复的时候再找到原来的位置继续播放
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
            startProgressPolling();
        }

        // Starting here also clears pendingResume and completed, so playback continues when the
        // activity returns even after a user pause.
        if (!videoView.isPlaying()) {
            videoView.start();
            pendingResume = false;
            completed = false;
        }
        resumeTime = System.currentTimeMillis();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onResume", false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 830, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Marks the failure and, when some installed app can view the URI as video/mp4, offers it
        // in a two-button dialog; otherwise a one-button notice is shown. Each button finishes
        // this activity.
        showLoading(false);
        isError = true;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, "video/mp4");
        final DialogUtil dialog = new DialogUtil();
        if (intent.resolveActivity(getPackageManager()) != null) {
            dialog.showDialog(this, "播放失败", "取消", "尝试",
                    new DialogUtil.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 877, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            finish();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 878, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                startActivity(intent);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                DialogUtil.showToast("系统播放器调起失败！");
                            }
                            finish();
                        }
                    }, "播放视频失败，是否尝试用您安装的其他播放器播放？", false, false, null);
        } else {
            dialog.showDialog(this, "播放失败", "我知道了", null,
                    new DialogUtil.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 879, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            finish();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            finish();
                        }
                    }, "可能是您的手机不支持该视频格式或者网络环境不佳", false, false, null);
        }
        // Returning true tells the player the error was handled, so OnCompletionListener is not
        // called as well.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Info events are left unhandled.
        return false;
    }

    /**
     * 第一次使用时的引导
     */
    private void showGuideIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The guide overlay appears until its first touch, which removes it and stores the flag so
        // it is not shown again.
        if (!LivePreferenceUtils.getBoolean(LiveCommonPreference.VIDEO_PLAY_GUIDE)) {
            final View v = View.inflate(this, R.layout.activity_video_play_guide, null);
            final FrameLayout container = findViewById(R.id.contrainer);
            container.addView(v);
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 859, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    container.removeView(view);
                    LivePreferenceUtils.setBoolean(LiveCommonPreference.VIDEO_PLAY_GUIDE, true);
                    return true;
                }
            });
        }
    }

    private void setupLinkButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The link button stays hidden unless srcType is 6 and a link URL was given.
        if (srcType == 6 && !TextUtils.isEmpty(linkUrl)) {
            ImageView linkButton = findViewById(R.id.video_link_button);
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 860, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startActivity(UrlRouter.createWebIntent(VideoPlayActivity.this, linkUrl));
                    NlogStatistics.onEvent("ANDROID_VIDEO_PLAY_LINK_CLICK");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // The local duration is the TimeRecorder elapsed value reported as "duration";
        // this.duration is the video length used for the ratio.
        long duration = TimeRecorder.getInstance().stopTimer(toString());
        if ((getIntent() != null) && getIntent().hasExtra("INPUT_STAT_STRINGKEY")) {
            statStringKey = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
            if (this.duration <= 0) {
                this.duration = videoView.getDuration();
            }
            if (this.duration > 0) {
                // Ratio rounded to two decimals: 150000 of 600000 gives round(25.0)/100 = 0.25,
                // and 100000 of 300000 gives round(33.33)/100 = 0.33.
                float ratio = (float) Math.round((float) (savedPosition) / (float) this.duration * 100) / 100;
                NlogStatistics.onEventWithParams("ANDROID_VIDEO_PLAY_ANALYSE", new String[]{
                        "playType", statStringKey,
                        "url", videoUri.toString(),
                        "tid", tid,
                        "from", from,
                        "isError", String.valueOf(isError),
                        "pos", String.valueOf(savedPosition),
                        "playRatio", String.valueOf(ratio),
                        "srcType", String.valueOf(srcType),
                        "duration", duration + "",
                        "type", "LIVE_REPLAY_ONLINE".equals(statStringKey) ? "online" : "download"
                });
            } else {
                // When the length is still unknown, the same event is sent without playRatio.
                NlogStatistics.onEventWithParams("ANDROID_VIDEO_PLAY_ANALYSE", new String[]{
                        "playType", statStringKey,
                        "url", videoUri.toString(),
                        "tid", tid,
                        "from", from,
                        "isError", String.valueOf(isError),
                        "pos", String.valueOf(savedPosition),
                        "srcType", String.valueOf(srcType),
                        "duration", duration + "",
                        "type", "LIVE_REPLAY_ONLINE".equals(statStringKey) ? "online" : "download"

                });
            }
        }
        // A discover_log of 1 sends a work event with the saved position in whole seconds, e.g.
        // 95400 ms becomes 95.
        if ((getIntent() != null) && (getIntent().getIntExtra("discover_log", 0) == 1)) {
            WorkEventUtils.sendEventWithParams("YK_N346_7_7", from, "", "", "N1", new String[]{
                    "duration", String.valueOf(savedPosition / 1000),
                    "tid", tid + "",
                    "videoUrl", videoUri.toString()});

        }

        // Null for non-network sources, which never registered the receiver.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Stops the poll chain and drops all queued handler work so nothing touches the views
        // after destruction.
        pollingStopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 触屏事件
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Per-gesture state: the down point tells a tap from a swipe, the last point gives
        // incremental deltas, and direction locks once chosen.
        private int downX, downY;
        private float lastX, lastY;
        private int direction; // 0:init 1:horizontal 2:vertical
        private boolean clickPending = true;
        long downTime = 0;
        // tapCount counts taps inside the 300 ms window, and downTime marks the newest tap so only
        // its runnable acts.
        AtomicInteger tapCount = new AtomicInteger(0);
        private int clickDelay = 300; //双击间隔时间
        private Runnable pendingTap = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 861, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    downX = (int) x;
                    downY = (int) y;
                    direction = 0;
                    if (videoView != null) {
                        // A swipe seek starts from the position at touch-down.
                        seekPosition = videoView.getCurrentPosition();
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float moveX = x - lastX;
                    float moveY = y - lastY;
                    float absMoveX = Math.abs(moveX);
                    float absMoveY = Math.abs(moveY);
                    // Small moves return without updating lastX and lastY, so distance accumulates
                    // until it passes touchSlop on an axis; the first direction set then holds for
                    // the whole gesture even if later moves lean the other way.
                    if (absMoveX > touchSlop && absMoveY > touchSlop) {
                        if (absMoveX < absMoveY) {
                            setDirection(2);
                        } else {
                            setDirection(1);
                        }
                    } else if (absMoveX < touchSlop && absMoveY > touchSlop) {
                        //垂直滑动
                        setDirection(2);
                    } else if (absMoveX > touchSlop && absMoveY < touchSlop) {
                        //水平滑动
                        setDirection(1);
                    } else {
                        return true;
                    }

                    // Vertical moves change volume at once (down lowers, up raises); horizontal
                    // moves only adjust seekPosition, and the seek itself happens on release.
                    if (direction == 2) {
                        if (moveY > 0) {
                            volumeDown(absMoveY);
                        } else if (moveY < 0) {
                            volumeUp(absMoveY);
                        }
                    } else {
                        if (moveX > 0) {
                            fastForward(absMoveX);
                        } else if (moveX < 0) {
                            rewind(absMoveX);
                        }
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    return true;
            }
            // A release more than touchSlop from the down point counts as a swipe: a horizontal
            // one applies seekPosition, then auto-hide and progress refresh are queued again.
            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                clickPending = false;
                if (direction == 1) {
                    seekToPosition();
                }
                handler.sendEmptyMessageDelayed(1, 5000);
                handler.sendEmptyMessage(2);
            }
            lastX = lastY = 0;
            downX = 0;

            // Each tap cancels the previous tap's runnable and posts a new one 300 ms out, so only
            // the last tap's runnable acts; one tap toggles the controls, two show them and click
            // pause, and three or more just reset the count.
            if (clickPending) {
                //300ms内单击切换控制条，双击显示控制条并切换播放暂停
                final long time = downTime = System.currentTimeMillis();
                tapCount.incrementAndGet();
                cancelPendingTap();
                pendingTap = new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 863, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (time == downTime) {
                            if (tapCount.get() == 1) {
                                toggleControls();
                            } else if (tapCount.get() == 2) {
                                showControls();
                                pauseButton.performClick();
                            }
                            tapCount.set(0);
                        }
                    }
                };
                handler.postDelayed(pendingTap, clickDelay);
            }
            // Re-armed for the next gesture.
            clickPending = true;
            return true;
        }

        // Removes the runnable of the previous tap, if one is still queued.
        public void cancelPendingTap() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 862, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (handler != null) {
                handler.removeCallbacks(pendingTap);
            }
        }

        // Keeps the first direction chosen in a gesture; ACTION_DOWN resets it to 0.
        private void setDirection(int direction) {
            if (this.direction == 0) {
                this.direction = direction;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Target in ms computed while dragging and applied on release.
        long targetPosition = 0;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 864, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stops the refresh chain and auto-hide so neither acts during the drag.
            seeking = true;
            handler.removeMessages(2);
            handler.removeMessages(1);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromuser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 865, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!fromuser) {
                return;
            }
            long duration = videoView.getDuration();
            logger.debug("VideoPlayActivity.onProgressChanged duration = [" + duration + "], progress = [" + progress + "], fromuser = [" + fromuser + "]");
            // Converts per-mille to ms in long arithmetic: progress 150 on 600000 ms gives 90000.
            // Dropping the thumb at the very end backs off 10 s, clamped at 0: 1000 on 600000
            // gives 590000, and on 5000 gives 0.
            targetPosition = progress * duration / 1000;
            if (targetPosition == duration) {
                targetPosition = duration - 10 * 1000;
                if (targetPosition < 0) {
                    targetPosition = 0;
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 866, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            logger.debug("VideoPlayActivity.onStopTrackingTouch isPlaying = [" + videoView.isPlaying() + "] ,newposition=" + targetPosition);
            seeking = false;
            // Seeks, starts a stopped player, shows the target time at once, then clears the
            // target and restarts refresh, auto-hide and, if it had stopped, the stall poll.
            videoView.seekTo((int) targetPosition);
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            if (currentTime != null) {
                currentTime.setText(formatTime((int) targetPosition));
            }
            if (topCurrentTime != null) {
                topCurrentTime.setText(formatTime((int) targetPosition));
            }
            targetPosition = 0;
            refreshProgress();
            updatePausePlay("onStopTrackingTouch");
            handler.sendEmptyMessageDelayed(1, 5000);
            handler.sendEmptyMessage(2);
            if (pollingStopped) {
                startProgressPolling();
            }
        }
    };

    long seekTime = 0;

    /**
     * Applies the target built up by a horizontal swipe; it acts only while the top overlay is
     * visible and the length is known.
     */
    void seekToPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long duration = videoView.getDuration();
        logger.debug("VideoPlayActivity.seekTo duration=" + duration);

        // The overlay is hidden here, so a repeated call does nothing until the next swipe shows
        // it again.
        if (duration > 0 && topProgressLayout.getVisibility() != View.GONE) {
            topProgressLayout.setVisibility(View.GONE);
            // Landing exactly on the end backs off 10 s, clamped at 0, as the seek bar path does.
            if (seekPosition == duration) {
                seekPosition = seekPosition - 10 * 1000;
                if (seekPosition < 0) {
                    seekPosition = 0;
                }
            }
            logger.debug("VideoPlayActivity.seekTo mCurrentPosition=" + seekPosition + ",isPlaying=" + videoView.isPlaying());
            videoView.seekTo(seekPosition);
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            seekTime = System.currentTimeMillis();

            // Per-mille progress in long arithmetic, e.g. 90000 of 600000 gives 150.
            seekBar.setProgress((int) (seekPosition * 1000L / duration));
            currentTime.setText(formatTime(seekPosition));
            topCurrentTime.setText(formatTime(seekPosition));
            handler.removeMessages(1);
            handler.removeMessages(2);
            // The bar is shown directly without title bar or mask; the timers cleared above are
            // queued again by the touch listener after this returns.
            if (controller.getVisibility() == View.GONE) {
                controller.setVisibility(View.VISIBLE);
            }
            if (pollingStopped) {
                startProgressPolling();
            }
        }
    }

    /**
     * Called by a single tap to flip the control bar between visible and gone.
     */
    void toggleControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (controller.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Does nothing when the bar is already visible; otherwise shows mask, title and bar, restarts
     * refresh and the 5 s auto-hide, and clears the fullscreen flag.
     */
    void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (controller.getVisibility() == View.VISIBLE) {
            return;
        }
        maskContainer.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        controller.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(2);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
        LiveUtils.setFullscreenFlag(this, false);
    }

    /**
     * Does nothing when the bar is already gone; otherwise hides everything, sets the fullscreen
     * flag back and ends the refresh chain.
     */
    void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (controller.getVisibility() == View.GONE) {
            return;
        }
        maskContainer.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        controller.setVisibility(View.GONE);
        LiveUtils.setFullscreenFlag(this, true);
        handler.removeMessages(2);
    }

    /**
     * Pausing goes on at once; resuming asks LiveUtils about the network and goes on only when
     * playback may start (a "false" answer keeps the video paused).
     */
    void checkNetworkForPauseResume(final ResultCallback callback) {
        if (videoView.isPlaying()) {
            callback.callback(null);
            return;
        }
        LiveUtils.checkNetworkForPlay(this, allow4g, new ResultCallback() {
            @Override
            public void callback(Object data) {
                if ("true".equals(data) || "allow".equals(data)) {
                    // Here allow4g can only be turned on; a "true" answer leaves it unchanged.
                    allow4g = allow4g || "allow".equals(data);
                    callback.callback(data);
                }
            }
        });
    }

    /**
     * Pause stops the poll and marks pendingResume; play hides the controls, clears both flags,
     * restarts the poll and queues a refresh unless one is already waiting.
     */
    void togglePlayPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            pollingStopped = true;
            pendingResume = true;
            updateIconPlay("doPauseResume");
        } else {
            videoView.start();
            hideControls();
            pendingResume = false;
            completed = false;
            startProgressPolling();
            if (!handler.hasMessages(2)) {
                handler.sendEmptyMessage(2);
            }
            updatePause("doPauseResume");
        }
    }

    /**
     * Picks the icon from the player's real state, unlike updatePause and updateIconPlay, which
     * each force one icon.
     */
    void updatePausePlay(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 839, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pauseButton == null) {
            return;
        }
        if (videoView.isPlaying()) {
            logger.debug("VideoPlayActivity.updatePausePlay pause = [" + from + "]");
            pauseButton.setImageResource(R.drawable.video_pause_btn);
        } else {
            logger.debug("VideoPlayActivity.updatePausePlay play = [" + from + "]");
            pauseButton.setImageResource(R.drawable.video_play_btn);
        }
    }


    void updatePause(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 840, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pauseButton == null) {
            return;
        }
        logger.debug("VideoPlayActivity.updatePause pause = [" + from + "]");
        pauseButton.setImageResource(R.drawable.video_pause_btn);
    }

    void updateIconPlay(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 841, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pauseButton == null) {
            return;
        }
        logger.debug("VideoPlayActivity.updateIconPlay play = [" + from + "]");
        pauseButton.setImageResource(R.drawable.video_play_btn);
    }

    /**
     * Truncates to whole seconds before formatting, so 90999 ms is shown as 90 s.
     */
    String formatTime(int timeMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeMs)}, this, changeQuickRedirect, false, 842, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int totalSeconds = timeMs / 1000;
        return LiveUtils.formatDuration(totalSeconds);
    }

    /**
     * Set by pause, completion, the network pause and teardown; progressRunnable stops
     * rescheduling while it is true.
     */
    boolean pollingStopped = false;

    /**
     * Position seen by the previous poll, compared with the current one to detect a stall.
     */
    int lastPosition = 0;
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 867, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (pollingStopped) {
                return;
            }
            final int currentPos = videoView.getCurrentPosition();
            // A nonzero position unchanged for 3 s while playing shows the spinner, e.g. 42000
            // then 42000; so does an unchanged position while the length is unknown and nothing
            // plays. Any other case hides it.
            if (currentPos != 0 && lastPosition == currentPos && videoView.isPlaying()) {
                showLoading(true);
            } else if (duration == 0 && lastPosition == currentPos && !videoView.isPlaying()) {
                showLoading(true);
            } else {
                showLoading(false);
            }
            lastPosition = currentPos;
            // Checked again so a stop during this run ends the chain.
            if (!pollingStopped) {
                handler.postDelayed(progressRunnable, 3000);
            }
        }
    };

    void startProgressPolling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pollingStopped = false;
        // Clears the stop flag and runs the first poll at once.
        handler.postDelayed(progressRunnable, 0);
    }

    void refreshProgress() {
        // Skips while dragging and after completion, so the thumb under the finger and the zeroed
        // end state are kept.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 843, new Class[0], Void.TYPE).isSupported || videoView == null || seeking) {
            return;
        }
        if (completed) {
            return;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (position > 0) {
            if (seekBar != null) {
                if (duration > 0) {
                    // use long to avoid overflow
                    seekBar.setProgress((int) (1000 * (long) position / duration));
                }
                // Buffer percentage 0..100 is scaled to the 0..1000 bar, so 37 becomes 370.
                int percent = videoView.getBufferPercentage();
                seekBar.setSecondaryProgress(percent * 10);
            }
            if (currentTime != null) {
                currentTime.setText(formatTime(position));
            }
            if (topCurrentTime != null) {
                topCurrentTime.setText(formatTime(position));
            }
        } else {
            // A zero position resets the bar and both labels to 00:00.
            if (seekBar != null) {
                seekBar.setProgress(0);
            }

            if (currentTime != null) {
                currentTime.setText("00:00");
            }
            if (topCurrentTime != null) {
                topCurrentTime.setText("00:00");
            }
        }
    }

    /**
     * Same display steps as refreshProgress but with values given by the caller, used in onCreate
     * before the player can report them.
     */
    private void showProgress(int pos, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), new Integer(duration)}, this, changeQuickRedirect, false, 844, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pos > 0) {
            if (seekBar != null) {
                if (duration > 0) {
                    // use long to avoid overflow
                    seekBar.setProgress((int) (1000 * (long) pos / duration));
                }
                int percent = videoView.getBufferPercentage();
                seekBar.setSecondaryProgress(percent * 10);
            }
            if (currentTime != null) {
                currentTime.setText(formatTime(pos));
            }
            if (topCurrentTime != null) {
                topCurrentTime.setText(formatTime(pos));
            }
        } else {
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            if (currentTime != null) {
                currentTime.setText("00:00");
            }
            if (topCurrentTime != null) {
                topCurrentTime.setText("00:00");
            }
        }
    }

    /**
     * Each full touchSlop of vertical movement lowers the music stream one step, clamped at 0;
     * with touchSlop 24, a 50 px move gives 2 steps. FLAG_SHOW_UI shows the system volume panel.
     */
    void volumeDown(float moveY) {
        if (PatchProxy.proxy(new Object[]{new Float(moveY)}, this, changeQuickRedirect, false, 845, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (moveY / touchSlop);
        if (newVolume < 0) {
            newVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Same step size upward, clamped to the stream's maximum volume.
     */
    void volumeUp(float moveY) {
        if (PatchProxy.proxy(new Object[]{new Float(moveY)}, this, changeQuickRedirect, false, 846, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (moveY / touchSlop);
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Captured in onCreate; only the width is read, to turn swipe pixels into seek time.
     */
    private float screenWidth;
    private float screenHeight;

    /**
     * 向后滑动快退
     *
     * @param moveX 滑动距离
     */
    void rewind(float moveX) {
        if (PatchProxy.proxy(new Object[]{new Float(moveX)}, this, changeQuickRedirect, false, 847, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // One full screen width moves 60 s: on a 1080 px screen a 270 px swipe takes 15000 ms off
        // seekPosition, clamped at 0. Only the overlay and seekPosition change; the seek waits for
        // release.
        long duration = videoView.getDuration();
        if (duration > 0) {
            hideControls();

            //滑动一屏宽度快退1分钟
            int moveTime = (int) (moveX / screenWidth * 60000);

            int position = seekPosition;
            position = position - moveTime;
            if (position < 0) {
                position = 0;
            }
            if (seekToast != null) {
                seekToast.cancel();
            }
            topCurrentTime.setText(formatTime(position));
            if (topProgressLayout.getVisibility() != View.VISIBLE) {
                topProgressLayout.setVisibility(View.VISIBLE);
                showLoading(false);
            }
            topProgressIcon.setImageResource(R.drawable.video_icon_back);
            seekPosition = position;

        }
    }

    /**
     * Builds a centred short toast from a custom layout and keeps it in seekToast so a later swipe
     * can cancel it.
     */
    void showSeekToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 849, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        View toastView = LayoutInflater.from(this).inflate(R.layout.video_seekto_toast_layout, null);
        TextView tv = toastView.findViewById(com.syronix.arc.R.id.textView);
        tv.setText(msg);
        seekToast = new Toast(this);
        seekToast.setGravity(Gravity.CENTER, 0, 0);
        seekToast.setDuration(Toast.LENGTH_SHORT);
        seekToast.setView(toastView);
        seekToast.show();
    }

    /**
     * 向前滑动快进
     *
     * @param moveX 滑动距离
     */
    void fastForward(float moveX) {
        // Adds the scaled time to seekPosition and clamps to the cached length, reading it from
        // the player if still unknown: at 590000 of 600000 a 270 px swipe on 1080 px reaches
        // 605000 and is clamped to 600000, which seekToPosition then backs off 10 s.
        if (PatchProxy.proxy(new Object[]{new Float(moveX)}, this, changeQuickRedirect, false, 850, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //滑动一屏宽度快进1分钟
        int moveTime = (int) (moveX / screenWidth * 60000);
        if (duration <= 0) {
            duration = videoView.getDuration();
        }
        if (duration > 0) {
            hideControls();
            if (seekToast != null) {
                seekToast.cancel();
            }
            if (topProgressLayout.getVisibility() != View.VISIBLE) {
                topProgressLayout.setVisibility(View.VISIBLE);
                showLoading(false);
            }
            topProgressIcon.setImageResource(R.drawable.video_icon_forward);
            int position = seekPosition;
            position = position + moveTime;
            position = position > duration ? duration : position;

            topCurrentTime.setText(formatTime(position));
            seekPosition = position;
        }
    }

    /**
     * Shows or hides the spinner; called from player callbacks, gesture handlers and the stall
     * poll.
     */
    synchronized void showLoading(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 851, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exitPlayer();
    }

    void exitPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In game mode, leaving with more than 10 s left or an unknown length asks first; the left
        // button returns RESULT_CANCELED with the level id and finishes, the right one only closes
        // the dialog.
        if (isGameCalculator) {
            if (shouldConfirmExit()) {
                dialog.showConfirmDialog(this, "", getString(R.string.game_video_hint_dialog_cancel), getString(R.string.game_video_hint_dialog_ok), new DialogUtil.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        setResult(RESULT_CANCELED, buildResultIntent());
                        finish();
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 869, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }
                    }
                }, getString(R.string.game_video_hint_dialog_title));
            } else {
                //时长为-1时按取消返回
                setResult(videoView.getDuration() != -1 ? 15 : RESULT_CANCELED, buildResultIntent());
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The result intent carries only the level id.
     */
    Intent buildResultIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 854, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.putExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", levelId);
        return intent;
    }

    /**
     * Worked cases: length -1 gives true; 0 gives false; 11000 ms left gives 11 > 10, true; 10999
     * ms left gives 10, false.
     */
    private boolean shouldConfirmExit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 855, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int duration = videoView.getDuration();
        int currentPosition = videoView.getCurrentPosition();
        return duration == -1 || (duration != 0 && ((duration - currentPosition) / 1000 > 10));
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Trace calls only; restart does no extra work here.
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 857, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
