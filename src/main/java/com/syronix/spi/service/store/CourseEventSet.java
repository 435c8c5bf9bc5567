package com.syronix.spi.service.store;

import java.util.HashSet;

/**
 * Resolved by ServiceLoader to LiveCourseService; all callers share that instance.
 */
public interface CourseEventSet {
    void setSelected(HashSet<String> selected);

    void addSelected(String item);

    HashSet<String> getSelected();

    String getSelectionKey();
}
