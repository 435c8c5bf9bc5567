/*
 * Adds one direct way to open the page for a course and lesson from an activity, besides being a
 * route service.
 */
package com.syronix.airclass.services.in.senior.cache;

import android.app.Activity;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * The cached-courses page: opened by NativeScheme's path or directly through openCachePage.
 */
public interface ICacheCoursePageService extends AbsRouteServiceProvider {
    void openCachePage(Activity activity, String courseId, String lessonId);
}
