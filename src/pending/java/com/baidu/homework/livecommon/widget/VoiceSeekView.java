/*
 * Shows a voice clip's play button, seek bar and duration label, and keeps them in step with a
 * MediaPlayer supplied through setMadiaPlay. A click on the button, or on the surrounding layout,
 * moves a stopped view into STATUS_LOAD and a playing view into STATUS_STOP, notifying the
 * SeekViewListener each time. setPlayStatus applies the state on the main thread by swapping the
 * icon and the spinning animation. Starting also schedules a Timer task that copies the player's
 * position into the seek bar while the state is STATUS_PLAY and the user is not dragging. The
 * timer is cancelled on detach and restarted on reattach when not stopped.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceSeekView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    BanSeekBar seekBar;
    private Context context;
    private TextView armLong;
    /**
     * Set true between onStartTrackingTouch and onStopTrackingTouch; while true the polling task
     * skips its update so it does not fight the user's drag.
     */
    boolean isSeekBarChanging;

    public static final int STATUS_STOP = 0;
    public static final int STATUS_PLAY = 1;
    public static final int STATUS_LOAD = 2;

    /**
     * mPlayStatus is written only inside the runnable posted by setPlayStatus, so isPlay reflects
     * a new status only after the main thread has run that runnable.
     */
    int mPlayStatus = STATUS_STOP;
    public boolean isPlay(){
        return mPlayStatus == STATUS_PLAY;
    }
    ImageView playButton;
    Timer timer;
    RelativeLayout relativeLayout;
    View.OnClickListener seekBarOnclick;
    SeekViewListener seekViewListener;
    RotateAnimation rotate;
    MediaPlayer mediaPlay;
    /**
     * This handler is static and bound to the main looper, so setPlayStatus may be called from any
     * thread while its view changes still run on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by the polling task, by setProgress, and by the end of a user drag when a listener
     * is set.
     */
    public int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setPlayStatus(final int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 8116, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The status is captured in the runnable; calls made in a row apply in the order they were
        // posted.
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8125, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Values other than the three STATUS constants change nothing.
                switch (status) {
                    case STATUS_STOP:
                        mPlayStatus = STATUS_STOP;
                        playButton.setImageResource(R.drawable.live_common_btn_play);
                        playButton.clearAnimation();
                        break;
                    case STATUS_PLAY:
                        playButton.setImageResource(R.drawable.live_common_btn_stop);
                        playButton.clearAnimation();
                        mPlayStatus = STATUS_PLAY;
                        break;
                    case STATUS_LOAD:
                        mPlayStatus = STATUS_LOAD;
                        playButton.setImageResource(R.drawable.live_common_play_load);
                        // The rotation is built once and reused. It spins about the button's
                        // centre through 360 degrees every 1500 ms, without end, until STATUS_STOP
                        // or STATUS_PLAY clears it.
                        if (rotate == null) {
                            rotate = new RotateAnimation(0f, 360f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            LinearInterpolator interpolator = new LinearInterpolator();
                            rotate.setInterpolator(interpolator);
                            rotate.setDuration(1500);// 设置动画持续周期
                            rotate.setRepeatCount(RotateAnimation.INFINITE);// 设置重复次数
                            rotate.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
                            rotate.setStartOffset(0);// 执行前的等待时间
                        }
                        playButton.startAnimation(rotate);
                        break;
                }
            }
        });
    }


    public VoiceSeekView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public VoiceSeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8117, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        inflate(getContext(), R.layout.live_common_voice_view_layout, this);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        // A single timer per view, created on the first start and cancelled when the view is
        // detached. Each start from STATUS_STOP schedules a further polling task on it.

        seekBar = (BanSeekBar) findViewById(R.id.playSeekBar);
        seekBar.banClick(true);

        armLong = (TextView) findViewById(R.id.arm_long);

        playButton = ((ImageView) findViewById(R.id.playButton));

        // The layout around the seek bar forwards its clicks to the play button, so both share the
        // logic below.
        seekBarOnclick = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8126, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                playButton.performClick();
            }
        };
        relativeLayout.setOnClickListener(seekBarOnclick);
        playButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8127, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a listener, clicks are ignored and the status never leaves STATUS_STOP
                // through this path.
                if (seekViewListener == null) {
                    return;
                }
                // Clicks in STATUS_LOAD do nothing. The move from STATUS_LOAD to STATUS_PLAY
                // happens only through an outside setPlayStatus(STATUS_PLAY). Until then the
                // polling task started here returns early.
                switch (mPlayStatus) {
                    case STATUS_STOP:
                        setPlayStatus(STATUS_LOAD);
                        startPolling();
                        seekViewListener.onPlayStarted();
                        break;
                    case STATUS_PLAY:
                        // Stopping does not cancel the timer; its task keeps firing but returns
                        // early once the status is no longer STATUS_PLAY.
                        seekViewListener.onPlayStopped();
                        setPlayStatus(STATUS_STOP);
                        break;
                }

            }
        });
        seekBar.setOnBanSeekBarChangeListener(new BanSeekBar.OnBanSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBanClick() {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8129, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (seekViewListener != null)
                    seekViewListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 8130, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                isSeekBarChanging = true;
                if (seekViewListener != null)
                    seekViewListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 8131, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                isSeekBarChanging = false;
                if (seekViewListener != null) {
                    // The dragged position is recorded only when a listener is set; without one,
                    // currentPosition keeps its previous value.
                    currentPosition = seekBar.getProgress();
                    seekViewListener.onStopTrackingTouch(seekBar);
                }

            }
        });
    }

    /**
     * Each call schedules a new task on the existing timer: first run after 100 ms, then every 500
     * ms. The task runs on the Timer's background thread, not the main thread.
     */
    private void startPolling() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8128, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The task updates only when all three hold: no drag in progress, a player has
                // been set, and the status is STATUS_PLAY.
                if (!isSeekBarChanging) {
                    if (mediaPlay == null)
                        return;
                    if (mPlayStatus != STATUS_PLAY)
                        return;
                    try {
                        if (mediaPlay != null) {
                            if (mediaPlay.isPlaying()) {
                                int temp = mediaPlay.getCurrentPosition();
                                // A reported position of 0 is skipped, so progress keeps its last
                                // value rather than jumping back to the start.
                                if (temp == 0) {
                                    return;
                                }
                                currentPosition = temp;
                                seekBar.setProgress(currentPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // cancel here stops only this TimerTask; the Timer and any other tasks on
                        // it keep running.
                        cancel();
                    }
                }
            }
        }, 100, 500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the timer and nulls it, so a view reattached while loading or playing
        // schedules polling again.
        if (timer == null && mPlayStatus != STATUS_STOP) {
            startPolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 8118, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps currentPosition in step with the bar so getCurrentPosition returns the value just
        // set.
        currentPosition = progress;
        seekBar.setProgress(progress);
    }

    public void setMax(int max) {
        if (PatchProxy.proxy(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 8119, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        seekBar.setMax(max);
    }

    public int getMax() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8120, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return seekBar.getMax();
    }

    public void setDuration(int second) {
        if (PatchProxy.proxy(new Object[]{new Integer(second)}, this, changeQuickRedirect, false, 8121, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The duration text is built by getFormatString from a count of seconds.
        armLong.setText(getFormatString(second));
    }

    public void invalidateWidth(final View view, final int duration) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(duration)}, this, changeQuickRedirect, false, 8122, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The width of the reference view is known only after layout. The listener therefore waits
        // for a global layout, detaches itself from this view's observer, and then sizes this view
        // from the reference view's width.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8132, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                VoiceSeekView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                invalidateWidth(view.getWidth(), duration);
            }
        });
    }

    void invalidateWidth(int maxWidth, int second) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxWidth), new Integer(second)}, this, changeQuickRedirect, false, 8123, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clips of 60 seconds or more leave the current layout params unchanged.
        if(second>=60){
            return;
        }
        int width = -1;
        // Clips up to 10 seconds get two fifths of maxWidth. Longer clips grow linearly toward
        // maxWidth at 60. Example: maxWidth 500, second 35 gives temp 200 and width 200 + 300 * 25
        // / 50 = 350.
        if (second <= 10) {
            width = maxWidth * 2 / 5;
        }
        if (second > 10 && second < 60) {
            int temp = maxWidth * 2 / 5;
            width = temp + (maxWidth - temp) * (second - 10) / (60 - 10);
        }

        // The view must already have layout params, i.e. have been given them or added to a
        // parent, because they are modified in place. Height is forced to MATCH_PARENT.
        ViewGroup.LayoutParams p = this.getLayoutParams();
        p.width = width;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(p);
    }

    private String getFormatString(int second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(second)}, this, changeQuickRedirect, false, 8124, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Formats seconds as minutes and zero-padded seconds. Example: 7 gives "0:07", and 75
        // gives minute 1 and sec 15, so "1:15".
        if (second < 60) {
            return "0:" + ((second < 10) ? "0" + second : second + "");
        } else if (second >= 60) {
            int minute = second / 60;
            int sec = second % 60;
            String str = minute
                    + ":"
                    + ((sec < 10) ? "0" + sec
                    : sec + "");
            return str;
        } else {
            return "" + second;
        }
    }


    public void setSeekViewListener(SeekViewListener seekViewListener) {
        this.seekViewListener = seekViewListener;
    }

    /**
     * The polling task reads this player. Until one is set, polling makes no progress updates.
     */
    public void setMadiaPlay(MediaPlayer mediaPlay) {
        this.mediaPlay = mediaPlay;
    }

    public interface SeekViewListener {
        void onPlayStarted();

        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onPlayStopped();

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
