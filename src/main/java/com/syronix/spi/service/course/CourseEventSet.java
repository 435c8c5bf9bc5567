/*
 * Declares getter and setter pairs for a set of course marks and a passport string.
 */
package com.syronix.spi.service.course;

import java.util.HashSet;

public interface CourseEventSet {
    HashSet<String> getCourseMarks();

    void setCourseMarks(HashSet<String> ids);

    String getPassportZybuss();

    void setPassportZybuss(String zybuss);
}
