package com.syronix.airclass.services.in.mvp;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * Takes and uploads photos for the MVP live room.
 */
public interface ITakePhoto extends AbsServiceProvider {
}
