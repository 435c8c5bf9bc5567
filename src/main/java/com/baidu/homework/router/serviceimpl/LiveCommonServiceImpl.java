/*
 * Implements LiveCommonService with an empty init, so creating or initialising it sets up no state
 * and needs no Context.
 */
package com.baidu.homework.router.serviceimpl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.service.LiveCommonService;

/**
 * Description
 * LiveCommonService的实现类
 */
public class LiveCommonServiceImpl implements LiveCommonService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }
}
