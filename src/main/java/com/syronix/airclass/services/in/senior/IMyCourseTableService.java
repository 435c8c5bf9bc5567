package com.syronix.airclass.services.in.senior;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * A page that NativeScheme opens by its path through navigate.
 */
public interface IMyCourseTableService extends AbsRouteServiceProvider {
}
