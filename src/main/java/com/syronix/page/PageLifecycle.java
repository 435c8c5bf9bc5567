/*
 * Single hook a page implements to react to page events.
 */
package com.syronix.page;

public interface PageLifecycle {

    void onPageEvent();
}
