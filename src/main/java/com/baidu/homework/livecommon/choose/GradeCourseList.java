package com.baidu.homework.livecommon.choose;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grade list and per-grade course lists loaded from a bundled JSON asset, filtered by whether the
 * primary stage is shown.
 */
public class GradeCourseList {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SparseArray<List<KeyValuePair<Integer, String>>> course_map = new SparseArray<>();
    private boolean isCourseMode = false;
    private boolean isPrimaryStage = false;
    private List<KeyValuePair<Integer, String>> mgrade_list = new ArrayList();

    public GradeCourseList(Context context, boolean z) {
        // Must be set before loadGrades runs, because it decides which grade ids are skipped.
        this.isPrimaryStage = z;
        loadGrades(context);
    }

    public String getGradeName(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6791, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Linear search; returns null for an unknown id, including ids skipped at load time.
        for (KeyValuePair next : this.mgrade_list) {
            if (((Integer) next.getKey()).intValue() == i) {
                return (String) next.getValue();
            }
        }
        return null;
    }

    private boolean shouldSkipGrade(int i) {
        // Outside the primary stage, ids 11 to 16 and 61 are dropped; inside it only id 1 is
        // dropped. For example, id 13 is kept only when isPrimaryStage is true.
        return (!this.isPrimaryStage && ((i >= 11 && i <= 16) || i == 61)) || (this.isPrimaryStage && i == 1);
    }

    private void loadGrades(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6794, new Class[]{Context.class}, Void.TYPE).isSupported) {
            try {
                // isCourseMode is always false here, so GradeAndClass.json is the file read.
                String str = new String(FileUtils.readInputStream(context.getAssets().open(this.isCourseMode ? "GradeAndCourse.json" : "GradeAndClass.json")), Charset.forName("UTF-8"));
                JSONArray jSONArray = new JSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    int i2 = jSONObject.getInt("id");
                    // A skipped grade gets neither a list entry nor a course map entry.
                    if (!shouldSkipGrade(i2)) {
                        String string = jSONObject.getString("name");
                        this.mgrade_list.add(new KeyValuePair(Integer.valueOf(i2), string));
                        JSONArray jSONArray2 = jSONObject.getJSONArray("Course");
                        ArrayList arrayList = new ArrayList();
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                            int i4 = jSONObject2.getInt("id");
                            String string2 = jSONObject2.getString("name");
                            arrayList.add(new KeyValuePair(Integer.valueOf(i4), string2));
                        }
                        // Course lists are keyed by grade id; a repeated id in the JSON replaces
                        // the earlier course list, while mgrade_list keeps both entries.
                        this.course_map.put(jSONObject.getInt("id"), arrayList);
                    }
                }
                // Grade 61 is appended after the JSON entries with a single course, so it is
                // always last in the list.
                if (!shouldSkipGrade(61)) {
                    this.mgrade_list.add(new KeyValuePair(61, "学前班"));
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(new KeyValuePair(2, "数学"));
                    this.course_map.put(61, arrayList2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public static String getStageName(Context context, int i, GradeCourseList gradeCourseList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i), gradeCourseList}, null, changeQuickRedirect, true, 6796, new Class[]{Context.class, Integer.TYPE, GradeCourseList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = null;
        if (gradeCourseList == null) {
            // With no list supplied, a primary-stage list is built on every call, which reads the
            // asset again.
            gradeCourseList = new GradeCourseList(context, true);
        }
        // Id 1 is answered directly, since a primary-stage list skips it.
        if (i == 1) {
            return "小学";
        }
        str = gradeCourseList.getGradeName(i);
        // Unknown or empty names fall back to the catch-all label.
        return TextUtils.isEmpty(str) ? "其他" : str;
    }

    public static String getGradeLabel(Context context, int i, GradeCourseList gradeCourseList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i), gradeCourseList}, null, changeQuickRedirect, true, 6797, new Class[]{Context.class, Integer.TYPE, GradeCourseList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // These ids get fixed labels without touching the grade list; all others go through
        // getStageName.
        switch (i) {
            case 2:
                return "初一";
            case 3:
                return "初二";
            case 4:
                return "初三";
            case 61:
                return "学前班";
            default:
                return getStageName(context, i, gradeCourseList);
        }
    }
}
