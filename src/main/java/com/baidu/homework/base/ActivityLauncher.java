/*
 * Declares three calls that each take an Activity and an InputBase: open an input page, open it
 * with a source string, or replace it.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.common.InputBase;

public interface ActivityLauncher {
    void openInputPage(Activity activity, InputBase inputBase);

    void openInputPageWithSource(Activity activity, InputBase inputBase, String source);

    void replaceInputPage(Activity activity, InputBase inputBase);
}
