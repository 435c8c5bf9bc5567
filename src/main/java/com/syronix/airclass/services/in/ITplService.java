package com.syronix.airclass.services.in;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * Template of a service: TplImpl shows the shape.
 */
public interface ITplService extends AbsServiceProvider {
}
