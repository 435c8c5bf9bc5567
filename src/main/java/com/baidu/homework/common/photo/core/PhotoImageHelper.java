/*
 * Reads a JPEG's EXIF orientation. For a plain 90, 180 or 270 degree turn it decodes the photo,
 * rotates the pixels and writes them back over the same file. Flips, transposes and a missing tag
 * fall through to default and leave the file untouched.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.baidu.homework.common.utils.BitmapDecoder;

import java.io.File;
import java.io.IOException;

/** Turns a photo upright by its EXIF orientation. */
public class PhotoImageHelper {

    /**
     * Rewrites the JPEG at path rotated as its EXIF orientation says, so that viewers that ignore
     * EXIF show it upright; a photo already upright is left as it is.
     */
    public static void saveRotatedPhoto(Context context, String path) throws IOException {
        int degrees;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return;
        }
        File file = new File(path);
        // Decoded within the photoWidthSquared pixel budget; a failed decode ends the method
        // without writing anything.
        Bitmap bitmap = BitmapDecoder.decodeFile(file, PhotoConfig.photoWidthSquared);
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.setRotate(degrees);
        // The rotated bitmap takes the turned bounds, so a W×H picture turned 90 or 270 degrees
        // comes out H×W.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        BitmapDecoder.writeToFile(rotated, file, PhotoConfig.photoQuality);
    }
}
