/*
 * Reads skin settings from a config.json inside a skin directory into cached InClassSkin and
 * PreSkin objects, and applies skin colors or drawables to views as state-dependent backgrounds.
 * The class keeps static state shared by all callers: the lesson id, the pre-skin path, the two
 * cached skins and the download type. initSkin or initPrePath must run first, because the read
 * methods build their file paths from that state. Disk reads happen eagerly only for the online
 * skin type; otherwise the getters load lazily. clear() resets the caches so the next lesson reads
 * fresh values.
 */
package com.dradenor.yike.mvp.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.GsonHolder;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.common.logger.TagLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;

import org.json.JSONObject;

public class ChangeSkinUtil {

    /**
     * Overwritten from KeyValueStore on every getInclassSkinPath call, so it only mirrors the last
     * lookup.
     */
    private static String inClassSkinPath = "";
    private static String preSkinPath = "";
    /**
     * Prefix of the in-class path key, set only by initSkin; clear() does not reset it.
     */
    private static String mCourseLessonId;
    public static final String TAG = "ChangeSkinUtil";
    public static final TagLogger L = new TagLogger(TAG, true);
    private static InClassSkin inClassSkin;
    private static PreSkin preSkin;
    /**
     * 0 means not read yet; clear() sets it back to 0 so the next call re-reads the stored type.
     */
    private static int skinDownloadType;

    public static final String PRE_SKIN_PATH = "TYPE_PRE_SKIN_PATH";   // skin path 存储key
    public static final String INCLASS_SKIN_PATH = "TYPE_INCLASS_SKIN_PATH";
    public static final int ONLINE_SKINS_TYPE = 1;
    public static final int HX_SKINS_TYPE = 2;
    public static final String SKINS_DOWNLOAD_TYPE = "SKINS_DOWNLOAD_TYPE";  //皮肤下载类型存储key


    // 读取config.json 中 subKey 对象里的 valueKey
    public static String getResJSONObjectKey(String dirPath, String subKey, String valueKey) {
        try {
            // dirPath is the skin directory. A missing file or invalid JSON ends in the catch and
            // returns null.
            File file = new File(dirPath, "config.json");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String json = sb.toString();      //json string
            JSONObject obj = new JSONObject(json);
            // Returns null when subKey is absent or not an object; an absent valueKey gives
            // optString's empty string instead.
            if (obj.optJSONObject(subKey) != null) {
                return obj.optJSONObject(subKey).optString(valueKey);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取全部解析
    public static InClassSkin getInClassByJsonObject() {
        // readInclassSkin can fail without assigning, so an empty InClassSkin keeps callers from
        // getting null.
        if (inClassSkin == null) {
            readInclassSkin();
            if (inClassSkin == null) {
                inClassSkin = new InClassSkin();
            }
        }
        return inClassSkin;
    }

    //获取课前皮肤配置
    public static PreSkin getPreByJsonObject() {
        // readPreSkin always leaves a non-null PreSkin, so no fallback is needed here.
        if (preSkin == null) {
            readPreSkin();
        }
        return preSkin;
    }

    public static int getSkinsDownloadType() {
        if (skinDownloadType == 0) {    //尚未读取
            String val = KeyValueStore.getGlobalString(SKINS_DOWNLOAD_TYPE);
            L.d(TAG, "获取皮肤类型：" + val);
            if (!TextUtils.isEmpty(val)) {  //不为空解析
                // A stored value that is not a number makes parseInt throw a NumberFormatException
                // out of this method.
                skinDownloadType = Integer.parseInt(val);
            } else {    //为空 默认HXSkins
                skinDownloadType = HX_SKINS_TYPE;
            }
        }
        return skinDownloadType;
    }

    //判断是否是在线皮肤
    public static boolean isOnlineSkinType() {
        return getSkinsDownloadType() == ONLINE_SKINS_TYPE;
    }

    public static String getInclassSkinPath() {
        // Example: with mCourseLessonId "12_34" the key is "12_34_TYPE_INCLASS_SKIN_PATH", the
        // same key getInClassPathKey(12, 34) builds.
        inClassSkinPath = KeyValueStore.getGlobalString(mCourseLessonId + "_" + INCLASS_SKIN_PATH);
        return inClassSkinPath;
    }

    public static String getPreSkinPath() {
        return preSkinPath;
    }

    public static String getInClassPathKey(long courseId, long lessonId) {
        // Example: courseId 12, lessonId 34 gives "12_34_TYPE_INCLASS_SKIN_PATH".
        return courseId + "_" + lessonId + "_" + INCLASS_SKIN_PATH;
    }

    public static String getPrePathKey(long courseId, long lessonId) {
        return courseId + "_" + lessonId + "_" + PRE_SKIN_PATH;
    }

    //加载图片
    public static Bitmap loadPic(String fileName) {
        try {
            // decodeStream returns null for data it cannot decode, and the catches return null for
            // a missing file.
            return BitmapFactory.decodeStream(new FileInputStream(fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 界面需要一个新的热词配置
     *
     * @return true表示新的热词更新框需要出现
     */
    public static boolean isNewHotWord() {
        // True only for the online skin type with a non-empty hot word in the in-class config;
        // this may trigger a config read.
        return isOnlineSkinType() && !getInClassByJsonObject().hotWord.isEmpty();
    }

    public static class Color {

        // #RRGGBBAA 格式转换为 ARGB
        public static int parseColor(String hexadecimalColor) {
            // Android reads an 8-digit hex color as AARRGGBB. For "#11223344" that gives alpha
            // 0x11, red 0x22, green 0x33, blue 0x44; argb then rotates the bytes to alpha 0x44,
            // red 0x11, green 0x22, blue 0x33, as RRGGBBAA intends. Colors in "#RRGGBB" form are
            // returned unchanged.
            int color = android.graphics.Color.parseColor(hexadecimalColor);
            if (hexadecimalColor.length() == 9) {
                return android.graphics.Color.argb(color & 0xff, color >> 24 & 0xff, color >> 16 & 0xff,
                        color >> 8 & 0xff);
            }
            return color;
        }
    }


    //加载lottie 动画
    public static String loadLottie(String fileName, String keyName) {
        String json = null;
        try {
            // fileName is the directory and keyName the file inside it; any failure returns null.
            File file = new File(fileName, keyName);
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            json = sb.toString();      //json string
            return json;
        } catch (Exception e) {
            return json;
        }
    }

    // 设置渐变pressed颜色，
    // mode -1圆角不改变
    @SuppressLint("NewApi")
    public static void setBgColor(View mView, String color, String f_color, String p_color, String e_color, String s_color, float mode) {
        // For focused, selected and enabled, any mode above -1 (0 included) sets the corner
        // radius; pressed and default need a mode above 0.
        if (mView == null) return;
        //都不设置就不改了。
        if (TextUtils.isEmpty(color) && TextUtils.isEmpty(f_color) && TextUtils.isEmpty(p_color) && TextUtils.isEmpty(e_color) && TextUtils.isEmpty(s_color)) {
            return;
        }
        // Entries are added in the order focused, pressed, selected, enabled, default. The first
        // matching entry wins, so a view that is both focused and pressed shows the focused color.
        StateListDrawable states = new StateListDrawable();

        if (!TextUtils.isEmpty(f_color)) {
            int f = Color.parseColor(f_color);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(f);
            if (mode > -1) {
                gradient.setCornerRadius(mode);
            }
            states.addState(new int[]{android.R.attr.state_focused}, gradient);
        }
        if (!TextUtils.isEmpty(p_color)) {
            int p = Color.parseColor(p_color);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(p);
            if (mode > 0) {
                gradient.setCornerRadius(mode);
            }
            states.addState(new int[]{android.R.attr.state_pressed}, gradient);
        }


        // Selected goes before enabled: an enabled view that is selected matches both, and the
        // first matching entry wins.
        if (!TextUtils.isEmpty(s_color)) {
            int p = Color.parseColor(s_color);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(p);
            if (mode > -1) {
                gradient.setCornerRadius(mode);
            }
            states.addState(new int[]{android.R.attr.state_selected}, gradient);
        }

        if (!TextUtils.isEmpty(e_color)) {
            int p = Color.parseColor(e_color);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(p);
            if (mode > -1) {
                gradient.setCornerRadius(mode);
            }
            states.addState(new int[]{android.R.attr.state_enabled}, gradient);
        }

        //<item> 标签的顺序非常重要. 如果default（正常没按下去的状态）放在前面。则永远跑不到下面去
        if (!TextUtils.isEmpty(color)) {
            int p = Color.parseColor(color);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(p);
            if (mode > 0) {
                gradient.setCornerRadius(mode);
            }
            // An empty state set matches every state, which is why it is added last as the
            // fallback.
            states.addState(new int[]{}, gradient);
        }
        // setBackground needs API 16, which the NewApi suppression on this method covers.
        mView.setBackground(states);
    }

    //设置背景圆角
    public static void setNormalBgColor(View mView, String color, float mode) {
        if (mView == null) return;
        if (TextUtils.isEmpty(color)) return;

        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(android.graphics.Color.RED);
        gradient.setCornerRadius(DensityUtil.dpToPxFloat(13f));
        gradient.setShape(GradientDrawable.RECTANGLE);
        mView.setBackground(gradient);

        int p = Color.parseColor(color);
        GradientDrawable gradients = new GradientDrawable();
        gradients.setColor(p);
        if (mode > 0) {
            gradients.setCornerRadius(mode);
        }
        mView.setBackground(gradients);

    }

    /**
     * Going by the states used, normalDrawable shows while pressed, pressingDrawable while
     * focused, f_pressDrawable while disabled, and e_pressDrawable in every other case. The
     * catch-all entry comes last so the earlier ones can match.
     */
    public static void setBgDrawable(View mView, Drawable normalDrawable, Drawable pressingDrawable, Drawable f_pressDrawable, Drawable e_pressDrawable) {
        if (mView == null) return;
        StateListDrawable states = new StateListDrawable();
        //<item> 标签的顺序非常重要. 如果default（正常没按下去的状态）放在前面。则永远跑不到下面去
        if (normalDrawable != null)
            states.addState(new int[]{android.R.attr.state_pressed}, normalDrawable);
        if (pressingDrawable != null)
            states.addState(new int[]{android.R.attr.state_focused}, pressingDrawable);
        if (f_pressDrawable != null)
            states.addState(new int[]{-android.R.attr.state_enabled}, f_pressDrawable);
        if (e_pressDrawable != null)
            states.addState(new int[]{}, e_pressDrawable);

        mView.setBackground(states);
    }

    /**
     * Uses the same state mapping and order as setBgDrawable, but sets the list as the ImageView's
     * image instead of its background.
     */
    public static void setIvDrawable(ImageView mView, Drawable normalDrawable, Drawable pressingDrawable, Drawable f_pressDrawable, Drawable e_pressDrawable) {
        if (mView == null) return;

        StateListDrawable states = new StateListDrawable();
        //<item> 标签的顺序非常重要. 如果default（正常没按下去的状态）放在前面。则永远跑不到下面去
        if (normalDrawable != null)
            states.addState(new int[]{android.R.attr.state_pressed}, normalDrawable);
        if (pressingDrawable != null)
            states.addState(new int[]{android.R.attr.state_focused}, pressingDrawable);
        if (f_pressDrawable != null)
            states.addState(new int[]{-android.R.attr.state_enabled}, f_pressDrawable);
        if (e_pressDrawable != null)
            states.addState(new int[]{}, e_pressDrawable);

        mView.setImageDrawable(states);
    }

    /**
     * The paths become null, so the skin reads find no config until initPrePath or initSkin sets
     * them again.
     */
    public static void clear() {
        inClassSkin = null;
        preSkin = null;
        inClassSkinPath = null;
        preSkinPath = null;
        skinDownloadType = 0;   //清空的时候清空类型
    }

    /**
     * For non-online types the pre skin is not read here; getPreByJsonObject loads it on first
     * use.
     */
    public static void initPrePath(String skinPath) {
        preSkinPath = skinPath;
        if (isOnlineSkinType()) {
            readPreSkin();
        }
    }

    public static void initSkin(String courseLessonId, String skinPath) {
        // Must be set before readInclassSkin, whose path lookup builds its key from this id.
        mCourseLessonId = courseLessonId;
        preSkinPath = skinPath;
        if (isOnlineSkinType()) {
            readPreSkin();
            readInclassSkin();
        }
    }

    private static void readInclassSkin() {
        try {
            File file = new File(getInclassSkinPath(), "config.json");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            String json = sb.toString();      //json string
            // Gson returns null for empty input, hence the empty fallback. On an exception the
            // previous cached value, possibly null, stays.
            inClassSkin = GsonHolder.getGson().fromJson(json, InClassSkin.class);
            if (inClassSkin == null) {
                inClassSkin = new InClassSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("getInSkin", "文件读取失败: " + e.getMessage());
        }
    }

    private static void readPreSkin() {
        try {
            File file = new File(getPreSkinPath(), "config.json");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            String json = sb.toString();      //json string
            // Unlike the in-class read, the null fallback below runs after the catch, so a failed
            // read also yields an empty PreSkin.
            preSkin = GsonHolder.getGson().fromJson(json, PreSkin.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("getPreSkin", "文件读取失败: " + e.getMessage());
        }
        if (preSkin == null) {
            preSkin = new PreSkin();
        }
    }

}
