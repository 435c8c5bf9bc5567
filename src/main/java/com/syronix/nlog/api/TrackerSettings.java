/*
 * Contract for a tracker's setup and identity: initialise and start tracking with a Context,
 * attach or detach fragments, add common parameters, and expose keys, ids, URLs, debug state and
 * configuration.
 */
package com.syronix.nlog.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dradenor.nlog.config.TrackerConfiguration;

import java.util.HashMap;

public interface TrackerSettings {
	void init(Context context);

	void startTracking(Context context);

	void trackFragment(Fragment fragment);

	void untrackFragment(Fragment fragment);

	void addCommonParams(HashMap<String, Object> map);

	boolean isDebug();

	String getAppKey();

	String getVersionName();

	String getChannel();

	String getDeviceId();

	String getUid();

	String getSessionId();

	String getUploadUrl();

	String getReportUrl();

	String getServerUrl();

	TrackerConfiguration getConfiguration();
}
