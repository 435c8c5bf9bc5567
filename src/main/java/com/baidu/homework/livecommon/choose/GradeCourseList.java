/*
 * Builds a grade list and per-grade course lists from a JSON asset when constructed. Grades are
 * kept in asset order as id/name pairs, and each grade's courses go into a SparseArray keyed by
 * grade id. isPrimaryStage filters the ids: when false, 11 to 16 and 61 are dropped; when true,
 * only 1 is dropped. After parsing, a preschool grade 61 with one course is appended when it is
 * not filtered out. The static helpers turn a grade id into a display label, using fixed labels
 * for a few ids and looking up the rest in a list, building a primary-stage list from the asset
 * when none is given.
 */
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

public class GradeCourseList {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Course lists keyed by grade id, filled only by loadGrades.
     */
    private SparseArray<List<KeyValuePair<Integer, String>>> course_map = new SparseArray<>();
    /**
     * Chooses the asset file; while false, GradeAndClass.json is read.
     */
    private boolean isCourseMode = false;
    private boolean isPrimaryStage = false;
    /**
     * Grade id/name pairs in asset order, with the appended preschool grade last.
     */
    private List<KeyValuePair<Integer, String>> mgrade_list = new ArrayList();

    public GradeCourseList(Context context, boolean isPrimaryStage) {
        this.isPrimaryStage = isPrimaryStage;
        // Loading runs in the constructor, so each new instance opens and parses the asset again.
        loadGrades(context);
    }

    public String getGradeName(int gradeId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 6791, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Linear scan in list order; the first matching id wins and null means the id was not
        // loaded.
        for (KeyValuePair grade : this.mgrade_list) {
            if (((Integer) grade.getKey()).intValue() == gradeId) {
                return (String) grade.getValue();
            }
        }
        return null;
    }

    /**
     * Example: with isPrimaryStage false, id 13 is skipped and id 2 kept; with it true, id 1 is
     * skipped and ids 11 to 16 and 61 are kept.
     */
    private boolean shouldSkipGrade(int gradeId) {
        return (!this.isPrimaryStage && ((gradeId >= 11 && gradeId <= 16) || gradeId == 61)) || (this.isPrimaryStage && gradeId == 1);
    }

    private void loadGrades(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6794, new Class[]{Context.class}, Void.TYPE).isSupported) {
            try {
                // The whole asset is read into memory and decoded as UTF-8 before parsing.
                String json = new String(FileUtils.readInputStream(context.getAssets().open(this.isCourseMode ? "GradeAndCourse.json" : "GradeAndClass.json")), Charset.forName("UTF-8"));
                JSONArray grades = new JSONArray(json);
                for (int i = 0; i < grades.length(); i++) {
                    JSONObject grade = grades.getJSONObject(i);
                    int gradeId = grade.getInt("id");
                    if (!shouldSkipGrade(gradeId)) {
                        String gradeName = grade.getString("name");
                        this.mgrade_list.add(new KeyValuePair(Integer.valueOf(gradeId), gradeName));
                        // Each kept grade must have a Course array; a missing one throws
                        // JSONException and ends loading.
                        JSONArray courses = grade.getJSONArray("Course");
                        ArrayList courseList = new ArrayList();
                        for (int j = 0; j < courses.length(); j++) {
                            JSONObject course = courses.getJSONObject(j);
                            int courseId = course.getInt("id");
                            String courseName = course.getString("name");
                            courseList.add(new KeyValuePair(Integer.valueOf(courseId), courseName));
                        }
                        // The id is read again from the same object, so it equals gradeId.
                        this.course_map.put(grade.getInt("id"), courseList);
                    }
                }
                // This is true only for the primary stage, so grade 61 is appended after the asset
                // grades there, with a single course of id 2.
                if (!shouldSkipGrade(61)) {
                    this.mgrade_list.add(new KeyValuePair(61, "学前班"));
                    ArrayList preschoolCourses = new ArrayList();
                    preschoolCourses.add(new KeyValuePair(2, "数学"));
                    this.course_map.put(61, preschoolCourses);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getStageName(Context context, int gradeId, GradeCourseList gradeCourseList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(gradeId), gradeCourseList}, null, changeQuickRedirect, true, 6796, new Class[]{Context.class, Integer.TYPE, GradeCourseList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String gradeName = null;
        if (gradeCourseList == null) {
            // Built as primary stage, so ids 11 to 16 and 61 can be found; passing a shared list
            // avoids reading the asset again on each call.
            gradeCourseList = new GradeCourseList(context, true);
        }
        // Id 1 gets the fixed stage label and never needs a lookup.
        if (gradeId == 1) {
            return "小学";
        }
        gradeName = gradeCourseList.getGradeName(gradeId);
        // A grade missing from the list, or one with an empty name, falls back to the fixed label
        // for other.
        return TextUtils.isEmpty(gradeName) ? "其他" : gradeName;
    }

    public static String getGradeLabel(Context context, int gradeId, GradeCourseList gradeCourseList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(gradeId), gradeCourseList}, null, changeQuickRedirect, true, 6797, new Class[]{Context.class, Integer.TYPE, GradeCourseList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Ids 2, 3, 4 and 61 have fixed labels; any other id goes to getStageName. Example: id 13
        // with a null list builds a primary-stage list and returns the asset name for 13, or the
        // other label if 13 is absent.
        switch (gradeId) {
            case 2:
                return "初一";
            case 3:
                return "初二";
            case 4:
                return "初三";
            case 61:
                return "学前班";
            default:
                return getStageName(context, gradeId, gradeCourseList);
        }
    }
}
