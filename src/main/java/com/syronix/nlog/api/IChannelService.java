/*
 * Router-provided service that supplies the URL used for ad reports.
 */
package com.syronix.nlog.api;

import com.dradenor.router.IServiceProvider;

public interface IChannelService extends IServiceProvider {
    String getAdReportUrl();
}
