/*
 * Turns each ARGB pixel into a 0 to 255 luma with integer weights of 299, 587 and 114 per
 * thousand, ignoring alpha. It then runs a four-neighbour Laplacian over every interior pixel and
 * returns the variance of those responses, truncated to int.
 */
package com.syronix.imageutil.photo;

/**
 * The photo checks of the crop screen. checkImageBlur scores the sharpness of a picture as the
 * variance of the Laplacian of its luminance: a sharp photo of text scores high, a blurred one
 * low.
 */
public class PhotoEngine {

    /** The checks run in Java here, so they are always there. */
    public static boolean isLoaded() {
        return true;
    }

    /** pixels are ARGB, row by row, width times height of them. */
    public static int checkImageBlur(int[] pixels, int width, int height) {
        // Missing or too-small input scores 0; a 3x3 image has one interior pixel, so its variance
        // is also 0.
        if (pixels == null || width < 3 || height < 3 || pixels.length < width * height) {
            return 0;
        }
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            int c = pixels[i];
            luma[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
        }
        double sum = 0;
        double sumSquares = 0;
        int count = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int laplacian = luma[i - 1] + luma[i + 1] + luma[i - width] + luma[i + width] - 4 * luma[i];
                sum += laplacian;
                sumSquares += (double) laplacian * laplacian;
                count++;
            }
        }
        // count is at least 1 here, because width and height are both at least 3.
        double mean = sum / count;
        return (int) (sumSquares / count - mean * mean);
    }
}
