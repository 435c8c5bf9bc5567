/*
 * Host hook for sharing: takes CoreShareWebAction's share bean and answers through ShareCallback.
 */
package com.syronix.export;

import android.app.Activity;

import com.syronix.action.core.CoreShareWebAction;

/**
 * Shares what a page hands over.
 */
public interface ShareService {
    void share(Activity activity, CoreShareWebAction.CommonShareBean commonShareBean, ShareCallback shareCallback);
}
