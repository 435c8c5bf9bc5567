package com.syronix.airclass.service;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * Services of the live common module.
 */
public interface LiveCommonService extends AbsServiceProvider {
}
