/*
 * Serializable holder for one exercise: id, type, title, answer, score and untyped option and
 * question lists, all defaulting to empty or zero.
 */
package com.baidu.homework.livecommon.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseExerciseModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String answer = "";
    public int exerciseId = 0;
    public int exerciseType = 0;
    public List<Object> optionList = new ArrayList();
    public List<Object> questionList = new ArrayList();
    public String questionTitle = "";
    public int score = 0;
}
