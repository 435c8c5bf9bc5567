/*
 * Holds a single public string constant, SCORE_SHOP, and no behavior.
 */
package com.baidu.homework.selecttab;

public class SelectTabCourseModel {
    public static final String SCORE_SHOP= "学分";
}
