/*
 * Byte-level file input and output built on one loop, copyStream, which moves data in 8 KB blocks
 * and leaves both streams open. readFile, copyFile, copyResourceToFile and FileUriHelper all feed
 * through it and close their own streams in finally blocks. Writers create missing parent
 * directories first and turn any failure into false; readers turn it into null. deleteFile works
 * depth-first, and the storage checks go through StatFs.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File reading, writing, copying and deleting. Write and copy methods return false on failure
 * instead of throwing.
 */
public class FileUtils {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the floor that hasStorageSpace compares against.
     */
    private static final long MIN_STORAGE_SPACE = 10L * 1024 * 1024;

    public static boolean writeFile(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored: if it fails, opening the stream below throws
            // FileNotFoundException, an IOException, and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opens in overwrite mode, so existing content is replaced; an empty array leaves an
            // empty file and returns true.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        return writeFile(path, data);
    }

    public static boolean writeString(String path, String text) {
        try {
            // A null text passes null on, which writeFile rejects with false.
            return writeFile(path, text == null ? null : text.getBytes("UTF-8"));
        } catch (IOException e) {
            return false;
        }
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] readFile(File file) {
        // isFile is false both for a missing path and for a directory.
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return readInputStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static byte[] readBytes(File file) {
        return readFile(file);
    }

    public static byte[] readInputStream(InputStream in) throws IOException {
        // The whole stream is held in memory; it is read to its end but not closed, which stays
        // the caller's job.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 only at end of stream; each pass writes exactly the n bytes read, so a
        // short last block of, say, 100 bytes is not padded to 8192.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Flushes but does not close out; callers close both streams themselves.
        out.flush();
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /** Copies a raw resource into the file. */
    public static boolean copyResourceToFile(Context context, int rawResId, File file) {
        InputStream in = null;
        OutputStream out = null;
        // Any Exception is caught, so an unknown resource id (Resources.NotFoundException) or a
        // null file also gives false.
        try {
            in = context.getResources().openRawResource(rawResId);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            copyStream(in, out);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /** Deletes a file or a directory with all it holds; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, so the loop runs only for directories; each
        // child's own result is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A directory whose child could not be removed is not empty, so this delete fails and
        // false reports that something is left.
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getAvailableBytes(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            // A null dir, or a path StatFs rejects, reads as 0 bytes free, so hasStorageSpace then
            // answers false.
            return 0;
        }
    }

    /** At least 10 MB free on external storage. */
    public static boolean hasStorageSpace() {
        return getAvailableBytes(Environment.getExternalStorageDirectory()) >= MIN_STORAGE_SPACE;
    }
}
