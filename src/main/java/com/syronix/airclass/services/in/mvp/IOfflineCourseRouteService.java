package com.syronix.airclass.services.in.mvp;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * A page that NativeScheme opens by its path through navigate.
 */
public interface IOfflineCourseRouteService extends AbsRouteServiceProvider {
}
