/*
 * Contract for a provider with start/stop control, JSON config and events, opening a page by path,
 * and a per-Activity handling check.
 */
package com.syronix.airclass.services.in;

import android.app.Activity;

import com.syronix.airclass.services.abs.AbsServiceProvider;

import org.json.JSONObject;

public interface ICustomService extends AbsServiceProvider {

    void start();

    void stop();

    void updateConfig(JSONObject config);

    void handleEvent(JSONObject event);

    void openPage(Activity context, String path, JSONObject params);

    boolean canHandle(Activity context);
}
