package com.syronix.airclass.services.in.screen;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * A page that NativeScheme opens by its path through navigate.
 */
public interface IRecordRoomService extends AbsRouteServiceProvider {
}
