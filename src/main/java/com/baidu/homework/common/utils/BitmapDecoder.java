/*
 * Decodes image files, byte arrays and resources into bitmaps held to a pixel count or a width and
 * height, and writes bitmaps as JPEG. Sizes are read first with a bounds-only decode
 * (getImageSize), a power-of-two inSampleSize is chosen from them, and file decoding goes through
 * decodeFile(path, options, maxRetry), which doubles the sample size whenever memory runs out.
 * Many public methods are plain aliases of these few. replaceColor and getResizedDimension work on
 * pixels and numbers only.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap decoding within a size or pixel budget, and JPEG writing. Decoders return null for a
 * missing or unreadable image; writers return false on failure.
 */
public class BitmapDecoder {

    /** Width and height of the image in the file, (0, 0) when it can't be read. */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed read leaves outWidth and outHeight at -1, which max turns into 0, so callers
        // see a 0 x 0 image.
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static Point getBitmapSize(String path) {
        return getImageSize(path);
    }

    /**
     * The size of the primary side when the image (actualPrimary x actualSecondary) is fitted into
     * maxPrimary x maxSecondary keeping its ratio; a max of 0 leaves that side free.
     */
    public static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (maxPrimary == 0) {
            // Only the secondary side is bounded, so the primary scales by the same ratio: max 0 x
            // 300 for 800 x 600 gives 800 x 0.5 = 400.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }
        if (maxSecondary == 0) {
            // Only the primary side is bounded, so it takes that limit as is, even when that is
            // larger than the image.
            return maxPrimary;
        }
        // Both sides bounded: start at maxPrimary and shrink when the matching secondary side
        // would overflow. Max 400 x 200 for 800 x 600: ratio 0.75, 400 x 0.75 = 300 > 200, so 200
        // / 0.75 gives 266.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    public static int calculateScaledSize(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        return getResizedDimension(maxPrimary, maxSecondary, actualPrimary, actualSecondary);
    }

    /** Decodes with the smallest power-of-two sample size that keeps width x height within maxPixels. */
    public static Bitmap decodeFile(File file, long maxPixels) {
        if (file == null || !file.isFile()) {
            return null;
        }
        Point size = getImageSize(file.getPath());
        int sample = 1;
        // Doubles the sample until the halved sides fit the pixel count: 4000 x 3000 with
        // 2,000,000 gives 3,000,000 at 2 and 1000 x 750 = 750,000 at 4, so 4. A maxPixels of 0 or
        // less means no limit; the long cast keeps the product from overflowing int.
        while (maxPixels > 0 && (long) (size.x / sample) * (size.y / sample) > maxPixels) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return decodeFile(file.getPath(), options, 3);
    }

    public static Bitmap decodeScaledFile(File file, long maxPixels) {
        return decodeFile(file, maxPixels);
    }

    /** Decodes with the options, doubling the sample size after each OutOfMemoryError, at most maxRetry times. */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int maxRetry) {
        // i counts failures, so maxRetry 3 allows four attempts, e.g. sample 1, 2, 4, 8, before
        // null. The options object is changed in place, so the caller sees the last sample size
        // tried.
        for (int i = 0; ; i++) {
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                if (i >= maxRetry) {
                    return null;
                }
                options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
            }
        }
    }

    public static Bitmap decodeFileWithRetry(String path, BitmapFactory.Options options, int maxRetry) {
        return decodeFile(path, options, maxRetry);
    }

    /** Decodes so that neither side is much larger than maxWidth x maxHeight (power-of-two sampling). */
    public static Bitmap decodeSampled(File file, int maxWidth, int maxHeight) {
        if (file == null || !file.isFile()) {
            return null;
        }
        Point size = getImageSize(file.getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(size.x, size.y, maxWidth, maxHeight);
        return decodeFile(file.getPath(), options, 3);
    }

    public static Bitmap decodeBitmap(File file, int maxWidth, int maxHeight) {
        return decodeSampled(file, maxWidth, maxHeight);
    }

    public static Bitmap decodeSampledFile(File file, int requestedWidth) {
        return decodeSampled(file, requestedWidth, requestedWidth);
    }

    public static Bitmap decodeBytes(byte[] data, int maxWidth, int maxHeight) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The bounds pass reads only the header; unreadable data leaves -1 sizes, sampleSize then
        // gives 1 for positive limits, and the full decode returns null.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight);
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        // Grows only while both halved sides still reach their limits, so each decoded side stays
        // at or above its limit unless the image was already smaller. 4000 x 3000 into 1000 x
        // 1000: 2 passes (2000 x 1500), 4 fails on height (750), so 2.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** JPEG bytes of the bitmap at the quality. */
    public static byte[] compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static boolean writeToFile(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result of compress is returned as is, an exception such as a file that can't be
            // opened becomes false, and the stream is closed in every case.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public static boolean saveToFile(Bitmap bitmap, File file, int quality) {
        return writeToFile(bitmap, file, quality);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        return writeToFile(bitmap, file, quality);
    }

    public static boolean compressToFile(Bitmap bitmap, File file, int quality) {
        return writeToFile(bitmap, file, quality);
    }

    /** A mutable copy in which every pixel of color `from` is `to`. */
    public static Bitmap replaceColor(Bitmap bitmap, int from, int to) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // All w * h pixels are held at once as ints, 4 MB for a 1000 x 1000 bitmap, beside two new
        // bitmaps.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Colors match exactly, alpha included, so a pixel differing in any channel is kept.
            if (pixels[i] == from) {
                pixels[i] = to;
            }
        }
        // createBitmap from an int array gives an immutable bitmap, so copy with true makes the
        // mutable result; the input bitmap is left as it was.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }
}
