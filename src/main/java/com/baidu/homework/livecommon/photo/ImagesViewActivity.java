/*
 * Full-screen image viewer that takes one image path, or a list of paths with a start index, from
 * its intent and shows them as pages in a ViewPager, optionally letting the user save the current
 * page to the system album. onCreate turns the extras into pathList and currentIndex; the adapter,
 * the page listener and savePicture all read these afterwards. Each page is backed by an
 * ImageViewController stored in the adapter's SparseArray under its position. The page listener
 * reads that controller's flags to enable the save button and to schedule the loading overlay
 * through hideHandler. When the transition flag is set, back navigation goes through the
 * ActivityFinisher built from the intent; otherwise finish plays a plain exit animation.
 */
package com.baidu.homework.livecommon.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.AlbumSaver;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.transition.ActivityFinisher;
import com.baidu.homework.livecommon.transition.TransitionBuilder;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.widget.SecureViewPager;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;

/**
 * 单独查看大图Activity
 */
public class ImagesViewActivity extends LiveBaseActivity implements View.OnClickListener {


    /**
     * Checked by PatchProxy at the top of most methods here; when the proxy result is supported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 传递参数 图片地址
     */
    private String imagePath = null;

    /**
     * 传递参数 预览图片地址列表
     */
    private ArrayList<String> pathList = null;

    /**
     * 传递参数 ,是否提供保存功能
     */
    public boolean saveEnabled = false;

    /**
     * 传递来源,用来统计
     */
    public String from = "";

    /**
     * 传递参数 转场动画
     */
    public boolean transition = false;

    /**
     * 保存路径
     */
    private String savedPath;

    private ImageView saveButton;
    private SecureViewPager viewPager;
    public View imageBg;
    private InnerImagesAdapter adapter;

    /**
     * Page to open first, read from the "index" extra with a default of 0; reset to 0 when only a
     * single path was passed.
     */
    private int currentIndex;
    private RelativeLayout loadingLayout;

    /**
     * Built at the end of onCreate; finish and onBackPressed use it only when transition is true,
     * and fall back to the normal exit when it is null.
     */
    private ActivityFinisher transitionHelper;

    /**
     * Shows loadingLayout only when the delayed message queued by showLoading(true) fires;
     * showLoading(false) and onDestroy remove pending messages so a late message cannot show the
     * overlay.
     */
    private Handler hideHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7359, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // This code must match the one sent and removed in showLoading.
            if (message.what == 10010) { // loading
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Single-image variant: it sets no "pathlist" or "index", so onCreate wraps the path in a
     * one-element list and starts at page 0.
     */
    public static Intent createIntent(Context context, String imagePath, String from, boolean showSave, boolean transitionAnimation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, imagePath, from, new Byte(showSave ? (byte) 1 : (byte) 0), new Byte(transitionAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7339, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, ImagesViewActivity.class);
        intent.putExtra("path", imagePath);
        intent.putExtra("save", showSave);
        intent.putExtra("from", from);
        intent.putExtra("transition", transitionAnimation);
        return intent;
    }

    /**
     * List variant: it sets no "path", so onCreate takes the displayed path from pathList at
     * initIndex.
     */
    public static Intent createIntent(Context context, ArrayList<String> pathList, int initIndex, String from, boolean showSave, boolean transitionAnimation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pathList, new Integer(initIndex), from, new Byte(showSave ? (byte) 1 : (byte) 0), new Byte(transitionAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7340, new Class[]{Context.class, ArrayList.class, Integer.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, ImagesViewActivity.class);
        intent.putStringArrayListExtra("pathlist", pathList);
        intent.putExtra("from", from);
        intent.putExtra("index", initIndex);
        intent.putExtra("save", showSave);
        intent.putExtra("transition", transitionAnimation);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7341, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentViewOverlay(R.layout.live_common_images_view,true);
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the activity closes before touching any
        // view.
        if (intent == null) {
            finish();
            ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onCreate", false);
            return;
        }
        imagePath = intent.getStringExtra("path");
        pathList = intent.getStringArrayListExtra("pathlist");
        saveEnabled = intent.getBooleanExtra("save", false);
        currentIndex = intent.getIntExtra("index", 0);
        transition = intent.getBooleanExtra("transition", false);
        from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        // Closes when neither a single path nor a non-empty list was supplied. An empty string
        // path passes this check, because only null is rejected here.
        if (imagePath == null && (pathList == null || pathList.size() <= 0)) {
            finish();
            ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onCreate", false);
            return;
        }
        // Fills imagePath from the list when only a list was given, e.g. three paths with index 1
        // gives the second path. An index of 3 or more for that list leaves imagePath as passed.
        if (TextUtils.isEmpty(imagePath) && pathList != null && pathList.size() > 0
                && pathList.size() > currentIndex) {
            imagePath = pathList.get(currentIndex);
        }
        // A single path becomes a one-element list, so the adapter and savePicture can always
        // index pathList by page position.
        if (pathList == null) {
            pathList = new ArrayList<String>();
            pathList.add(imagePath);
            currentIndex = 0;
        }
        // from was normalised to "" above, so this event and the save-click event never carry a
        // null source.
        NlogStatistics.onEventWithParams("IM_VIEW_IMAGE", new String[]{"type", "0", "from", from, "imagePath", imagePath});
        saveButton = findViewById(R.id.iv_save_picture);
        saveButton.setOnClickListener(this);
        // The button is hidden when saving is not allowed; onPageSelected can still only enable it
        // up to saveEnabled.
        saveButton.setVisibility(saveEnabled ? View.VISIBLE : View.GONE);

        imageBg = findViewById(R.id.im_view_image_bg);
        // With a transition the background stays hidden here and is shown later through
        // showImageBackground or left to the transition; without one it is visible at once.
        if (!transition) {
            imageBg.setVisibility(View.VISIBLE);
        }

        loadingLayout = this.findViewById(R.id.common_photo_rl_loading);
        viewPager = this.findViewById(R.id.im_viewpager);
        adapter = new InnerImagesAdapter();
        viewPager.setAdapter(adapter);
        // Keeps one page on each side alive, so at most three ImageViewControllers exist in the
        // adapter at a time.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7354, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Records the selected position on the pager itself for code that reads the
                // pager's tag.
                viewPager.setTag(position);
                // The save path belongs to the page it was created for, so a new page starts
                // without one.
                savedPath = null;
                ImageViewController controller = null;
                // SparseArray.get returns null for a position with no controller; the catch only
                // logs, leaving controller null so the block below is skipped.
                try {
                    controller = adapter.pics.get(position);
                } catch (Exception ex) {
                    LogcatHelper.logException(ex.getMessage(), ex);
                }
                if (controller != null) {
                    // A page whose load failed cannot be saved; otherwise the button follows the
                    // saveEnabled extra.
                    if (controller.loadFailed) {
                        saveButton.setEnabled(false);
                    } else {
                        saveButton.setEnabled(saveEnabled);
                    }
                    // If the newly selected page is still downloading, the overlay is scheduled to
                    // appear after the showLoading delay.
                    if (controller.downloading) {
                        showLoading(true);
                    }
                }

            }
        });

        // Jumps to the start page chosen above; ViewPager clamps an index past the last page to
        // the last one.
        viewPager.setCurrentItem(currentIndex);

        // The finisher is anchored on the pager, so the exit transition is tied to the image area;
        // savedInstanceState is passed so the builder can see a recreated activity.
        transitionHelper = TransitionBuilder.of(getIntent())
                .setAnchorView(viewPager)
                .build(savedInstanceState);
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onCreate", false);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7342, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.finish();
        // Applies the plain exit animation only when no transition finisher will run.
        if (!transition || transitionHelper == null) {
            this.overridePendingTransition(0, R.anim.live_common_photo_activity_out);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The background is hidden first so the finisher's exit runs over the screen beneath
        // instead of the opaque backdrop.
        if (transition && transitionHelper != null) {
            imageBg.setVisibility(View.INVISIBLE);
            transitionHelper.finish(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops any pending loading message and releases every live page controller, since views
        // and downloads must not outlive the activity.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            adapter.clearPics();
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7346, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the save button is registered with this listener.
        if (v.getId() == R.id.iv_save_picture) {
            NlogStatistics.onEventWithParams("LIVE_GROUP_SAVE_PICTURE_CLICKED",
                    new String[]{"type", "0", "from", from});
            savePicture();
        }
    }


    public void showImageBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only in transition mode and only once the backdrop is not yet visible; the backdrop
        // is made visible when the show animation starts, so the animation plays on a visible
        // view.
        if (transition && imageBg.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_common_view_image_bg_show);
            animation.setAnimationListener(new Animation.AnimationListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7355, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    imageBg.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            imageBg.startAnimation(animation);
        }
    }


    /**
     * 保存图片
     */
    public void savePicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pager's current item is used as the index, which matches pathList because getCount
        // returns pathList.size().
        String picUrl = pathList.get(viewPager.getCurrentItem());
        // 是否为空
        if (TextUtils.isEmpty(picUrl)) {
            // Message reads: the image address is invalid, please try again later.
            ToastUtils.showToast("图片地址无效，请稍后再试");
            return;
        }

        // savedPath holds the target made for the current page and is cleared on page change, so a
        // repeat tap on the same page only shows the already-saved toast (saved to the system
        // album) when AlbumSaver reports that file saved.
        if (AlbumSaver.isSaved(savedPath, 1)) {
            ToastUtils.showToast("已保存到系统相册");
            return;
        }

        // A new target path is made for each save attempt and kept so the check above can see it
        // next time.
        savedPath = AlbumSaver.createSavePath();

        // Disabled while the save runs so repeated taps cannot start a second save of the same
        // page.
        saveButton.setEnabled(false);
        // Success, error and cancel each re-enable the button, so it is restored whatever the
        // outcome.
        AlbumSaver.save(this, picUrl, savedPath, 1, new AlbumSaver.AlbumSaveListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7357, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                saveButton.setEnabled(true);
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7356, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                saveButton.setEnabled(true);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7358, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                saveButton.setEnabled(true);
            }
        });
    }

    public void showLoading(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7349, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing is delayed by 1500 ms, so a download that finishes and calls showLoading(false)
        // within 1.5 s never shows the overlay; hiding cancels the pending message and hides the
        // layout at once.
        if (show) {
            hideHandler.sendEmptyMessageDelayed(10010, 1500);
        } else {
            hideHandler.removeMessages(10010);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public class InnerImagesAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Controller for each instantiated page, keyed by page position; entries are added in
         * instantiateItem and removed in destroyItem and clearPics.
         */
        private SparseArray<ImageViewController> pics = new SparseArray<ImageViewController>();

        private InnerImagesAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 7360, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            View view = View.inflate(container.getContext(), R.layout.live_common_image_view_item, null);
            // Each page gets its own controller, which starts loading the image at
            // pathList[position] as soon as it is created.
            ImageViewController controller = new ImageViewController(ImagesViewActivity.this, view, pathList.get(position));
            controller.startLoad();
            if (view != null) {
                pics.put(position, controller);
                container.addView(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7361, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // pathList is non-null by the time the adapter is set, because onCreate either
            // finishes early or fills it.
            return pathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 7362, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            View view = (View) object;
            container.removeView(view);
            // Releases the controller registered for this position and drops it, so pics only
            // holds controllers for pages still in the pager.
            ImageViewController controller = pics.get(position);
            controller.release();
            pics.remove(position);

        }

        public void clearPics() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7363, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            LogcatHelper.logError("aaaaa.InnerImagesAdapter.clear    pics=" + pics);
            // Walks by index with valueAt because keys are sparse page positions, not 0..size-1;
            // e.g. pages 4, 5, 6 are stored at indices 0, 1 and 2.
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    // keys are page positions, so iterate by index
                    ImageViewController controller = pics.valueAt(i);
                    if (controller != null) {
                        controller.release();
                    }
                }
            }
            if (pics != null) {
                pics.clear();
            }
        }
    }

    /**
     * The lifecycle callbacks below only wrap the super call with ActivityAgent trace markers.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7353, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.ImagesViewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
