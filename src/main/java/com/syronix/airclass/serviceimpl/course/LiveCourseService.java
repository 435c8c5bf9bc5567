/*
 * Backs CourseEventSet with the app's preference stores. Course marks are read and written as one
 * string set under a single LiveCommonPreference key through LivePreferenceUtils. The zybuss value
 * is read through UseInfoMove but written through DataStorage under UserInfoPreference's key, so
 * its getter and setter use different helpers. Every method first offers its call to PatchProxy
 * and returns early when the result is supported.
 */
package com.syronix.airclass.serviceimpl.course;

import com.baidu.homework.common.UserInfoPreference;
import com.baidu.homework.common.login.UseInfoMove;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.spi.service.course.CourseEventSet;

import java.util.HashSet;

public class LiveCourseService implements CourseEventSet {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HashSet<String> getCourseMarks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9436, new Class[0],
                HashSet.class);
        if (result.isSupported) {
            return (HashSet) result.result;
        }
        // The stored set is cast to HashSet, so any other Set type would throw ClassCastException
        // here; a null passes the cast and reaches the caller.
        return (HashSet) LivePreferenceUtils.getStringSet(LiveCommonPreference.KEY_LIVE_COURSE_MARK);
    }

    @Override
    public void setCourseMarks(HashSet<String> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 9437, new Class[]{HashSet.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A null argument is ignored rather than written, so passing null leaves the stored marks
        // in place instead of clearing them.
        if (ids != null) {
            LivePreferenceUtils.setStringSet(LiveCommonPreference.KEY_LIVE_COURSE_MARK, ids);
        }
    }

    @Override
    public String getPassportZybuss() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9442, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UseInfoMove.getPassportZybuss();
    }

    @Override
    public void setPassportZybuss(String zybuss) {
        if (PatchProxy.proxy(new Object[]{zybuss}, this, changeQuickRedirect, false, 9443, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Unlike setCourseMarks, null is not screened out, and the value is written through
        // DataStorage directly. Whether getPassportZybuss sees it depends on UseInfoMove reading
        // that same key.
        DataStorage.putString(UserInfoPreference.KEY_PASSPORT_ZYBUSS, zybuss);
    }
}
