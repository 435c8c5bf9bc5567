/*
 * Reads the source element's geometry and image path from a Bundle once, in the constructor, into
 * public fields that the receiving screen reads directly.
 */
package com.baidu.homework.livecommon.transition.element;

import android.content.Context;
import android.os.Bundle;

/**
 * The source element of a shared-element transition, read from the starting intent's extras: its
 * on-screen position and size in pixels, and optionally the image file it shows.
 */
public class SharedElementParams {
    public static final String KEY_X = "shared_element_x";
    public static final String KEY_Y = "shared_element_y";
    public static final String KEY_WIDTH = "shared_element_width";
    public static final String KEY_HEIGHT = "shared_element_height";
    public static final String KEY_IMAGE_PATH = "shared_element_image_path";

    public int x;
    public int y;
    public int width;
    public int height;
    public String imagePath;

    public SharedElementParams(Context context, Bundle params) {
        // A null bundle leaves every field at its default: 0 for the geometry and null for the
        // path.
        if (params == null) {
            return;
        }
        // A missing key reads as 0, or null for the path, so absent extras give an all-zero rect
        // instead of an error.
        x = params.getInt(KEY_X);
        y = params.getInt(KEY_Y);
        width = params.getInt(KEY_WIDTH);
        height = params.getInt(KEY_HEIGHT);
        imagePath = params.getString(KEY_IMAGE_PATH);
    }
}
