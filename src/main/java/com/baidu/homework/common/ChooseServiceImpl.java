/*
 * Implements ChooseService by passing both calls to grade helpers: the text comes from
 * GradeCourseList's label lookup and the code from GradeResolver's grade id.
 */
package com.baidu.homework.common;

import android.content.Context;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.choose.GradeCourseList;
import com.baidu.homework.livecommon.choose.GradeResolver;
import com.syronix.spi.service.choose.ChooseService;

public class ChooseServiceImpl implements ChooseService {

    private DialogButtonListener dialog = new DialogButtonListener();
    private int retryCount = 0;

    @Override
    public String getChooseText(Context context, int index, Object choose) {
        // choose must be a GradeCourseList; a non-null object of any other type makes this cast
        // throw ClassCastException.
        return GradeCourseList.getGradeLabel(context, index, (GradeCourseList) choose);
    }

    @Override
    public int getChooseCode() {
        return GradeResolver.getGradeId();
    }
}
