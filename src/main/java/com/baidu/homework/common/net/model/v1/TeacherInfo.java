/*
 * Holds the title and the list of entries for each of the two teacher groups. The constructor sets
 * empty titles and empty ArrayLists, so a new instance starts with no null fields and callers can
 * add to the lists directly.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主班老师和副班老师的信息。
 */

public class TeacherInfo implements INoProguard, Serializable {
    public String mainTeacherTitle;
    public String assistTeacherTitle;
    public List<Object> mainTeacherList;
    public List<Object> assistTeacherList;

    public TeacherInfo() {
        mainTeacherTitle = "";
        assistTeacherTitle = "";
        mainTeacherList = new ArrayList<Object>();
        assistTeacherList = new ArrayList<Object>();
    }

}
