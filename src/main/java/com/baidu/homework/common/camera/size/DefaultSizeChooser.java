/*
 * Scores each supported size by how far its width-to-height ratio is from a target and keeps the
 * best. Differences within 0.01 count as equal, and the larger area breaks the tie. Picture sizes
 * target the chosen preview's ratio, so the picture keeps the preview's shape.
 */
package com.baidu.homework.common.camera.size;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Chooses the supported size whose aspect ratio is closest to the target, the larger one on a tie.
 * Camera sizes are landscape (width >= height), so a portrait container is compared as y/x.
 */
public class DefaultSizeChooser implements SizeChooser {

    @Override
    public Camera.Size choosePreviewSize(Camera.Parameters parameters, Point containerSize) {
        int longSide = Math.max(containerSize.x, containerSize.y);
        int shortSide = Math.min(containerSize.x, containerSize.y);
        // A 1080x1920 container gives 1920 / 1080 ≈ 1.778. Among 1920x1080, 1280x720 and 640x480,
        // the first two tie at 0 and the larger, 1920x1080, wins. A zero side gives a ratio of 0,
        // which favours the narrowest size.
        float ratio = shortSide == 0 ? 0f : (float) longSide / shortSide;
        Camera.Size chosen = closest(parameters.getSupportedPreviewSizes(), ratio);
        // A null list falls back to the size the parameters already hold.
        return chosen != null ? chosen : parameters.getPreviewSize();
    }

    @Override
    public Camera.Size choosePictureSize(Camera.Parameters parameters, Camera.Size previewSize) {
        float ratio = previewSize == null || previewSize.height == 0 ? 0f : (float) previewSize.width / previewSize.height;
        Camera.Size chosen = closest(parameters.getSupportedPictureSizes(), ratio);
        return chosen != null ? chosen : parameters.getPictureSize();
    }

    private static Camera.Size closest(List<Camera.Size> sizes, float ratio) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.height == 0) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - ratio);
            boolean closer = best == null || diff < bestDiff - 0.01f;
            boolean sameButLarger = best != null && Math.abs(diff - bestDiff) <= 0.01f
                    && size.width * size.height > best.width * best.height;
            if (closer || sameButLarger) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
