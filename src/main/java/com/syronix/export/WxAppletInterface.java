/*
 * Service contract to launch an applet, reporting through the given callback.
 */
package com.syronix.export;

import com.dradenor.router.IServiceProvider;

public interface WxAppletInterface extends IServiceProvider {
	void launchApplet(WxAppletLaunchBean wxAppletLaunchBean, WxAppletCallback wxAppletCallback);
}
