/*
 * Copies a local picture file, or downloads a web one, to a path in the public Pictures folder,
 * then asks the media scanner to index it. saveToAlbum is the single path: it calls onStart, makes
 * the parent folder, picks download or copy by whether the source is an http address, and ends in
 * done (scan, then onSuccess) or fail (onFailure, then onError). A download reports later through
 * FileDownloader's callbacks; a copy reports at once on the calling thread. createSavePath gives a
 * fresh target name from the current millisecond.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;

import java.io.File;

/**
 * Saves a picture, given as a local path or a web address, into the system album (the public
 * Pictures folder) and tells the media scanner about it.
 */
public class AlbumSaver {

    /** The save's progress; each caller overrides the ones it cares about. */
    public abstract static class AlbumSaveListener {
        public void onStart() {
        }

        public void onSuccess(File savedFile) {
        }

        /** The save failed (also reported as onError). */
        public void onFailure() {
        }

        public void onError() {
        }

        public void onCancel() {
        }
    }

    /** A new file name in the album: Pictures/IMG_&lt;time&gt;.jpg. */
    public static String createSavePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Two calls within the same millisecond return the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /** Whether a picture was already saved at savedPath. type 1 is a picture. */
    public static boolean isSaved(String savedPath, int type) {
        // Only checks that a regular file exists at the path; its content isn't examined.
        return savedPath != null && new File(savedPath).isFile();
    }

    public static void save(Activity activity, String url, String savedPath, int type, AlbumSaveListener listener) {
        saveToAlbum(activity, url, savedPath, type, listener);
    }

    public static void saveToAlbum(final Activity activity, String source, String savedPath, int type,
                                   final AlbumSaveListener listener) {
        listener.onStart();
        final File target = new File(savedPath);
        File parent = target.getParentFile();
        // The result of mkdirs is ignored, so a folder that can't be made shows up only as the
        // later download or copy failing.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Any source that isn't an http address is taken as a local file path; a null source goes
        // straight to fail.
        if (StringUtils.isHttpUrl(source)) {
            FileDownloader.download(activity, source, savedPath, new FileDownloader.DownloadSuccessListener<File>() {
                @Override
                public void onResponse(File file) {
                    // The file scanned and reported is target, built from savedPath, not the file
                    // object the downloader hands back.
                    done(activity, target, listener);
                }
            }, new FileDownloader.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    fail(listener);
                }
            });
        } else if (source != null && FileUtils.copyFile(new File(source), target)) {
            done(activity, target, listener);
        } else {
            fail(listener);
        }
    }

    private static void done(Activity activity, File file, AlbumSaveListener listener) {
        // The scan request is broadcast before onSuccess, so the listener runs after indexing has
        // been requested.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        listener.onSuccess(file);
    }

    private static void fail(AlbumSaveListener listener) {
        // Every failure calls both hooks in this order, so a listener overriding both hears one
        // failure twice.
        listener.onFailure();
        listener.onError();
    }
}
