/*
 * Holds the content URI for the apps table, built from AppProvider's authority string.
 */
package com.cocos.runtime;

import android.net.Uri;
import android.provider.BaseColumns;

import com.cocos.game.content.AppProvider;

public class AppsContract implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://" + AppProvider.authority + "/apps");

}
