/*
 * Marker type for lifecycle observers of pages; it declares no methods.
 */
package com.baidu.homework.livecommon.lifecycle;

import androidx.lifecycle.LifecycleObserver;

public interface IPageLifecycleObserver extends LifecycleObserver {
}
