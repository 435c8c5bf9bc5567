/*
 * Fluent builder that assembles the nested JSON an H5 plugin is launched from and hands it to the
 * parse helper to produce the data object. opType and mutex write into jsonObject, url and pid
 * into webBundle, and the area, level and layout setters into display. build then nests display
 * inside webBundle and webBundle inside jsonObject before serializing. Each setter returns the
 * builder, so calls chain in any order, but build refuses to continue unless both url and opType
 * were set.
 */
package com.syronix.plugin.model;

import com.syronix.page.utils.ToastUtils;
import com.syronix.plugin.helper.H5ParseDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * use this to construct a data :
 * h5DataBuilder = new H5DataBuilder().opType(1).url("").showArea(true, false)
 * H5PluginData data = h5DataBuilder.build();
 *
 */
public class H5DataBuilder {
    /**
     * Top level of the tree: optype and showMutex, plus webBundle under KEY_WEB_BUNDLE once build
     * runs.
     */
    JSONObject jsonObject;
    JSONObject webBundle;
    /**
     * Layout keys, nested into webBundle under KEY_DISPLAY only when build runs.
     */
    JSONObject display;

    public H5DataBuilder() {
        jsonObject = new JSONObject();
        webBundle = new JSONObject();
        display = new JSONObject();
    }

    /**
     * 开启挂件的标志（对应optype）
     */
    public H5DataBuilder opType(int opType) {
        try {
            jsonObject.put(H5PluginData.KEY_OPTYPE, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public H5DataBuilder mutex(int mutex) {
        try {
            jsonObject.put(H5PluginData.KEY_MUTEX, mutex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public H5DataBuilder url(String url) {
        try {
            webBundle.put(H5PluginData.KEY_URL, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public H5DataBuilder pid(int pid) {
        try {
            webBundle.put(H5PluginData.KEY_PID, pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Always writes liveArea, then one follow-up key: displayLive for the lecture area,
     * displaytype otherwise. For example, showArea(true, true) gives liveArea=1, displayLive=0,
     * while showArea(false, true) gives liveArea=0, displaytype=3.
     */
    public H5DataBuilder showArea(boolean isLecture, boolean displayLive) {
        try {
            if (isLecture) {
                display.put(H5LayoutData.KEY_LIVE_AREA, 1);
                //和视频绑定
                if (displayLive) {
                    display.put(H5LayoutData.KEY_DISPLAY_LIVE, 0);
                } else {
                    display.put(H5LayoutData.KEY_DISPLAY_LIVE, 1);
                }
            } else {
                display.put(H5LayoutData.KEY_LIVE_AREA, 0);
                if (displayLive) {
                    display.put(H5LayoutData.KEY_DISPLAY_TYPE, 3);
                } else {
                    display.put(H5LayoutData.KEY_DISPLAY_TYPE, 2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The literal key equals H5LayoutData.KEY_LEVEL, and calling either level method again
     * overwrites the earlier value.
     */
    public H5DataBuilder showLevelTop() {
        try {
            display.put("level", 30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public H5DataBuilder showLevelBottom() {
        try {
            display.put("level", -30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     *
     * @param align 对齐方式
     * @param rate 宽高比
     * @param width  宽 像素
     * @param height 高 像素
     * @return 配置好layout信息的data builder
     */
    public H5DataBuilder layoutParam(int align, int rate, int width, int height) {
        // These literal keys equal H5LayoutData's KEY_ALIGN, KEY_RATE, KEY_WIDTH and KEY_HEIGHT.
        try {
            display.put("align", align);
            display.put("useRate", rate);
            display.put("width", width);
            display.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public H5PluginData build() {
        // opt returns null for an absent key, so a missing url or optype shows a toast and returns
        // null; callers must null-check the result.
        if (webBundle.opt(H5PluginData.KEY_URL) == null || jsonObject.opt(H5PluginData.KEY_OPTYPE) == null) {
            ToastUtils.show("数据不全，必选url和optype");

            return null;
        }
        H5PluginData h5PluginData = new H5PluginData();
        try {
            // Nesting happens here, not in the setters, so display and webBundle are put again on
            // every build, and a second build picks up any setter calls made since.
            webBundle.put(H5PluginData.KEY_DISPLAY, display);
            jsonObject.put(H5PluginData.KEY_WEB_BUNDLE, webBundle);
            // Replaces the placeholder instance with what the helper parses from the serialized
            // tree.
            h5PluginData = H5ParseDataHelper.parseH5Data(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return h5PluginData;
    }
}
