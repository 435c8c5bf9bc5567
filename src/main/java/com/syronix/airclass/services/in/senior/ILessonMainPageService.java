package com.syronix.airclass.services.in.senior;

import android.content.Context;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

import java.util.Map;

public interface ILessonMainPageService extends AbsRouteServiceProvider {

    /**
     * 打开课程主页
     * @param context                  activity/context
     * @param lessonNo                 lesson no
     * @param isFromPlayback           是否从回放成页面进入
     * @param videoId                  视频id
     * @param fromMap                  fromMap
     */
    void openLessonMainPage(Context context, int lessonNo, boolean isFromPlayback, String videoId, Map<String, Object> fromMap);
}
