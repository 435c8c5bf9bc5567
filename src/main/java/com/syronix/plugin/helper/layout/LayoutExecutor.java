/*
 * Places a plugin's contentView into one of the activity's layer containers, and before that may
 * resize and align its webContainer. addView drives the flow. It first calls adjustParam, which
 * picks a base size (the screen or the lecture area) from liveArea and displayLive and passes it
 * to doAdjustParam. It then detaches contentView and attaches it to the container that
 * LayoutLevelManager or its lecture-area listener returns. All three methods read the layoutData
 * taken from the config at construction.
 */
package com.syronix.plugin.helper.layout;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.plugin.model.H5LayoutData;

/**
 * 布局执行器
 */
public class LayoutExecutor {
    /**
     * Passed to PatchProxy at the start of each method; when the proxy reports the call as
     * supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected H5PluginConfig h5PluginConfig;
    protected H5LayoutData layoutData;
    protected LayoutLevelManager layoutManager;

    public LayoutExecutor(H5PluginConfig h5PluginConfig, LayoutLevelManager layoutManager) {
        this.h5PluginConfig = h5PluginConfig;
        this.layoutManager = layoutManager;
        // layoutData stays null unless the whole chain of config, lcsModel and layoutData is
        // non-null.
        if (h5PluginConfig != null && h5PluginConfig.lcsModel != null && h5PluginConfig.lcsModel.layoutData != null) {
            this.layoutData = h5PluginConfig.lcsModel.layoutData;
        }
        H5PluginLog.e("LayoutExecutor, layoutData = " + layoutData);
    }
    
    /**
     * 开始添加到对应层级
     *
     * 层级关系为：
     * top
     * standard(默认)
     * bottom
     */
    public void addView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14373, new Class[0], void.class).isSupported) {
            return;
        }

        // 防止空指针
        if (layoutData == null && layoutManager != null) {
            return;
        }

        // 判断是否要调整大小
        adjustParam();

        // 先清理，免得重复添加
        if (h5PluginConfig.contentView.getParent() != null) {
            ((ViewGroup) h5PluginConfig.contentView.getParent()).removeView(h5PluginConfig.contentView);
        }
        // 开始添加
        ViewGroup layoutParent = layoutManager.getDefaultLevel();
        // The parent starts as the default level and is replaced only when a branch below finds
        // another container; contentView was detached just above because an Android view can have
        // only one parent, and addView throws if it already has one.
        if (layoutData.liveArea == 0) {
            // 全屏模式
            switch (layoutData.level) {
                case -30:
                    // 底层
                    layoutParent = layoutManager.getBottomLevel();
                    break;
                case 30:
                    // 顶层
                    layoutParent = layoutManager.getTopLevel();
                    break;
                case 0:
                    // ttl层级，取不到时使用默认层级
                    layoutParent = layoutManager.getTTLLevel();
                    // getTTLLevel does not inflate the layer layout, so it returns null when no
                    // ttl_h5_plugin view exists; the default level is used then.
                    if (layoutParent == null) {
                        layoutParent = layoutManager.getDefaultLevel();
                    }
                    break;
                default:
                    // 默认层级
                    layoutParent = layoutManager.getDefaultLevel();
                    break;
            }

        } else if (layoutData.liveArea == 1) {
            // 全讲义
            if (layoutManager.getLectureAreaListener() != null && layoutManager.getLectureAreaListener().getLectureArea() != null) {
                // Without a listener or a lecture area, the default level chosen above is kept.
                layoutParent = layoutManager.getLectureAreaListener().getLectureArea();
            }
        } else  {
            // 自定义讲义区

            if (layoutManager.getLectureAreaListener() != null 
                    && layoutManager.getLectureAreaListener().getCustomParent(layoutData.liveArea) != null) {
                // Any liveArea other than 0 or 1 is passed as the key to getCustomParent; a null
                // result keeps the default level.
                layoutParent = layoutManager.getLectureAreaListener().getCustomParent(layoutData.liveArea);
            }
        }
        // Size and alignment were set on webContainer's params in adjustParam, not on the params
        // contentView is added with here.
        layoutParent.addView(h5PluginConfig.contentView);
    }

    /**
     * 如果是层级计算方式，需要考虑是否要进行一定区域进行计算
     */
    private void adjustParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14374, new Class[0], void.class).isSupported) {
            return;
        }
        // 防止空指针
        if (layoutData == null && layoutManager != null) {
            return;
        }

        // Full-screen mode uses the screen size as the base, so a rate width of 50 on a
        // 1080-pixel-wide screen gives 540.
        if (layoutData.liveArea == 0) {
            // 全屏模式
            doAdjustParam(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
            H5PluginLog.e("LayoutExecutor, 全屏模式计算");
            return;
        }
        // A lecture area with displayLive 0 leaves the params untouched; any liveArea other than 0
        // or 1, or any other displayLive value, reaches the end of the method with no change.
        if (layoutData.liveArea == 1 && layoutData.displayLive == 0) {
            // 全讲义区显示模式
            H5PluginLog.e("LayoutExecutor, 全讲义区显示模式");
            return;
        }
        if (layoutData.liveArea == 1 && layoutData.displayLive == 1) {
            // 标识当前要以讲义区进行计算
            H5PluginLog.e("LayoutExecutor, 全讲义区模式并计算");
            // Uses the lecture area's current width and height; if the listener or its area is
            // missing, it falls back to the screen size.
            if (layoutManager != null && layoutManager.getLectureAreaListener() != null && layoutManager.getLectureAreaListener().getLectureArea() != null) {
                doAdjustParam(layoutManager.getLectureAreaListener().getLectureArea().getWidth(), layoutManager.getLectureAreaListener().getLectureArea().getHeight());
            } else {
                doAdjustParam(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
            }
            return;
        }
    }


    /**
     * 计算新的布局参数
     * 
     * @param baseWidth
     * @param baseHeight
     */
    private void doAdjustParam(int baseWidth, int baseHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(baseWidth), new Integer(baseHeight)}, this, changeQuickRedirect, false, 14375,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (layoutData == null) {
            // 如果layoutData为空，直接return，免得空指针
            return;
        }

        // A non-positive width or height, or displaytype 3, leaves both the params and
        // isPartOfScreen as they are.
        if (layoutData.width <= 0 || layoutData.height <= 0 || layoutData.displaytype == 3) {
            H5PluginLog.e("LayoutExecutor, doAdjustParam，全屏定位");
            return;
        }

        H5PluginLog.e("LayoutExecutor, doAdjustParam，相对定位");
        // 这里直接修改自己对应的webContainer的layoutParams
        h5PluginConfig.isPartOfScreen = true;
        // The params object is changed in place, so webContainer must already hold
        // RelativeLayout.LayoutParams or this cast throws ClassCastException.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) h5PluginConfig.webContainer.getLayoutParams();
        // 计算宽高的比例或绝对值
        if (layoutData.useRate == 1) {
            // 使用比例计算
            relativeParams.width = baseWidth * layoutData.width / 100;
            // useRate 1 treats width and height as percentages of the base with integer division,
            // so a baseHeight of 1920 and a height of 33 give 63360 / 100 = 633.
            relativeParams.height = baseHeight * layoutData.height / 100;
        } else {
            // 使用绝对值计算
            relativeParams.width = ScreenUtil.dp2px(layoutData.width);
            // Otherwise width and height are dp values converted to pixels, independent of the
            // base size passed in.
            relativeParams.height = ScreenUtil.dp2px(layoutData.height);
        }
        // 判断align使用哪种对齐方式
        switch (layoutData.align) {
            // align only adds rules to the existing params; values outside 1 to 5 add none,
            // leaving whatever placement the params already had.
            case 1:// 居中
                relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 2:// 底部居中
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 3:// 顶部居中
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 4:// 左边居中
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 5:// 右边居中
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            default:
                break;
        }
    }
}
