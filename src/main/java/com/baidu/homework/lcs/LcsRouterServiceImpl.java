/*
 * Implements LcsRouterService with an empty init, so initializing through this implementation does
 * nothing.
 */
package com.baidu.homework.lcs;

import android.content.Context;

import com.baidu.homework.imsdk.LcsRouterService;
import com.meituan.robust.ChangeQuickRedirect;

public class LcsRouterServiceImpl implements LcsRouterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }
}
