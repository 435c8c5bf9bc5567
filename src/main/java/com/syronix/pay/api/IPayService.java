package com.syronix.pay.api;

import com.dradenor.router.IServiceProvider;

/**
 * Pay module service; set up once with the application Context.
 */
public interface IPayService extends IServiceProvider {
}
