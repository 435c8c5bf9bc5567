package com.syronix.airclass.services.usercenter;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * A page that NativeScheme opens by its path through navigate.
 */
public interface IMorSettingService extends AbsRouteServiceProvider {
}
