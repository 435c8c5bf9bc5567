package com.baidu.homework.router;

import android.Manifest;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.services.in.location.ILocationService;

public class LocationServiceImpl implements ILocationService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void init(Context context) {
    }
}
