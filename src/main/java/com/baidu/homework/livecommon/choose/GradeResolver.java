/*
 * Works out the current user's grade id. The stored value comes from LivePreferenceUtils when
 * LiveCommonManager is enabled and from PreferenceUtils otherwise; -1 means no grade has been set.
 * When unset, it falls back to the app type from an AppConfig service, and then to 16 if that
 * service is missing or throws. The static table pairs grade ids with display names.
 */
package com.baidu.homework.livecommon.choose;

import android.util.Log;
import android.util.SparseArray;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.appconfig.AppConfig;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;

public class GradeResolver {
    /**
     * Stage ids are 1, 20 and 30, primary years are 11 to 16, middle and high years are 2 to 7 and
     * 255 is other; id 61 shares the label of 11.
     */
    private static final SparseArray<String> gradeNames = new SparseArray<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        gradeNames.put(255, "其他");
        gradeNames.put(1, "小学");
        gradeNames.put(20, "初中");
        gradeNames.put(30, "高中");
        gradeNames.put(11, "一年级");
        gradeNames.put(12, "二年级");
        gradeNames.put(13, "三年级");
        gradeNames.put(14, "四年级");
        gradeNames.put(15, "五年级");
        gradeNames.put(16, "六年级");
        gradeNames.put(2, "初一");
        gradeNames.put(3, "初二");
        gradeNames.put(4, "初三");
        gradeNames.put(5, "高一");
        gradeNames.put(6, "高二");
        gradeNames.put(7, "高三");
        gradeNames.put(61, "一年级");
    }

    public static int getGradeId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6789, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The two stores use different key enums, so a grade saved through one path is not seen
        // through the other.
        int gradeId = LiveCommonManager.isEnabled() ? LivePreferenceUtils.getInt(LiveCommonPreference.KEY_LIVE_GRADE_ID) : PreferenceUtils.getInt(LivePreference.KEY_LIVE_GRADE_ID);
        if (gradeId != -1) {
            return gradeId;
        }
        try {
            // The lookup can give null or throw; both cases fall through to the fixed default.
            AppConfig appConfig = ServiceLoader.getService(AppConfig.class);
            if (appConfig != null) {
                // The app type is returned as the grade id without any mapping.
                return appConfig.getAppType();
            }
        } catch (Exception e) {
            Log.e("Exception", "服务异常:" + e);
        }
        // Reached when no grade is stored and no AppConfig result is available.
        return 16;
    }
}
