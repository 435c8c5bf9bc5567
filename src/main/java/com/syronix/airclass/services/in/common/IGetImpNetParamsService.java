package com.syronix.airclass.services.in.common;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * Device and user parameters for network requests.
 */
public interface IGetImpNetParamsService extends AbsServiceProvider {
}
