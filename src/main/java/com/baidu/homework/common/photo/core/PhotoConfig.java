package com.baidu.homework.common.photo.core;

/** Size and JPEG quality of the photos the camera and crop screens produce. */
public class PhotoConfig {
    /** Longest side of a saved photo, in pixels. */
    public static int photoWidth = 1280;
    /** JPEG quality of a saved photo. */
    public static int photoQuality = 85;
    /** Pixel budget for decoding a photo: photoWidth squared. */
    public static int photoWidthSquared = photoWidth * photoWidth;
}
