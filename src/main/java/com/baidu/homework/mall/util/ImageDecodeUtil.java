/*
 * Decodes an image from a Uri into a downsampled Bitmap that is turned upright according to its
 * EXIF orientation. decodeRotatedBitmap opens the Uri twice. The first stream feeds a bounds-only
 * decode in calculateInSampleSizeFromStream, which chains through computePowerOfTwoSampleSize and
 * computeRawSampleSize to choose a sample size. The second stream is then decoded at that size and
 * rotated by the angle that getRotationDegrees reads through getExifInterface. All methods are
 * static and share no state.
 */
package com.baidu.homework.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageDecodeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap decodeRotatedBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 8312, new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // A null Uri yields null before any stream is opened.
        if (uri == null) {
            return null;
        }
        Options options = new Options();
        try {
            // The bounds-only pass consumes this stream, so a fresh stream is opened below for the
            // real decode. Both streams use a 16 KB buffer.
            options.inSampleSize = calculateInSampleSizeFromStream(new BufferedInputStream(context.getContentResolver().openInputStream(uri), 16384), reqWidth, reqHeight);
            // With no EXIF data, or a Uri scheme that getExifInterface cannot read, this returns 0
            // and the bitmap stays as decoded.
            float rotationDegrees = getRotationDegrees(context, uri);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(context.getContentResolver().openInputStream(uri), 16384);
            options.inDither = false;
            options.inJustDecodeBounds = false;
            // This options object carries only the computed inSampleSize. The explicit
            // inJustDecodeBounds = false makes the call return pixels rather than just dimensions.
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
            if (bitmap != null) {
                // The rotation matrix is applied with filtering. For 90 or 270 degrees, the
                // result's width and height are swapped relative to the decoded bitmap.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ExifInterface getExifInterface(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 8313, new Class[]{Context.class, Uri.class}, ExifInterface.class);
        if (proxy.isSupported) {
            return (ExifInterface) proxy.result;
        }
        try {
            String uriString = uri.toString();
            if (uriString.startsWith("file://")) {
                return new ExifInterface(uri.getPath());
            }
            if (VERSION.SDK_INT < VERSION_CODES.N || !uriString.startsWith("content://")) {
                return null;
            }
            return new ExifInterface(context.getContentResolver().openInputStream(uri));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Maps the EXIF orientation tag to a clockwise rotation in degrees.
    public static float getRotationDegrees(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 8314, new Class[]{Context.class, Uri.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        try {
            ExifInterface exifInterface = getExifInterface(context, uri);
            if (exifInterface == null) {
                return 0.0f;
            }
            // A missing tag reads as 0. EXIF values 3, 6 and 8 become 180, 90 and 270 degrees, and
            // every other value, including the mirrored ones, is treated as upright.
            int attributeInt = exifInterface.getAttributeInt("Orientation", 0);
            if (attributeInt == 3) {
                return 180.0f;
            }
            if (attributeInt == 6) {
                return 90.0f;
            }
            if (attributeInt != 8) {
                return 0.0f;
            }
            return 270.0f;
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    private static int calculateInSampleSizeFromStream(InputStream in, int reqWidth, int reqHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 8315, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Options options = new Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no bitmap is
        // allocated.
        BitmapFactory.decodeStream(in, null, options);
        // Half the shorter requested side becomes the minimum side length, and the requested area
        // becomes the pixel cap. For example, a request of 1080x1920 gives 540 and 2073600.
        return computePowerOfTwoSampleSize(options, Math.min(reqWidth, reqHeight) / 2, reqWidth * reqHeight);
    }

    // Rounds the raw sample size up to a power of two, or up to a multiple of 8 above 8.
    private static int computePowerOfTwoSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 8316, new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int rawSampleSize = computeRawSampleSize(options, minSideLength, maxNumOfPixels);
        if (rawSampleSize <= 8) {
            int sampleSize = 1;
            // Doubles until the power of two reaches the raw size. For example, raw 3 becomes 4
            // and raw 8 stays 8. Above 8, raw 13 becomes 16 and raw 17 becomes 24.
            while (sampleSize < rawSampleSize) {
                sampleSize <<= 1;
            }
            return sampleSize;
        }
        return ((rawSampleSize + 7) / 8) * 8;
    }

    private static int computeRawSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 8317, new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        double width = (double) options.outWidth;
        double height = (double) options.outHeight;
        // lowerBound is the smallest factor that keeps the scaled area within maxNumOfPixels, and
        // -1 disables this limit. For example, a 4000x3000 image with a 2073600-pixel cap gives
        // ceil(sqrt(12000000/2073600)) = ceil(2.41) = 3.
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((width * height) / ((double) maxNumOfPixels)));
        // upperBound is the largest factor that keeps both sides at least minSideLength, and -1
        // yields 128. With 540, floor(4000/540) = 7 and floor(3000/540) = 5, giving 5.
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(width / ((double) minSideLength)), Math.floor(height / ((double) minSideLength)));
        // When the two limits conflict, the pixel cap wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength == -1) {
            return lowerBound;
        }
        // With both limits set, the larger upperBound is used. In the example, 5 is returned and
        // the caller rounds it to 8, so the 4000x3000 image decodes at 500x375.
        return upperBound;
    }
}
