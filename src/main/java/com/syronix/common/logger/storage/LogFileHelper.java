/*
 * Static helpers for log storage: choosing a base directory on external storage or in the app
 * cache, finding the newest timer log for a task, and zipping a file or directory tree.
 * findLatestLog expects names in which "_logTimer_" is followed by a numeric timestamp, and
 * compares that number with the task start time. zipFiles walks directories recursively through
 * addFileToZip and writes each file as one entry whose path starts at the source's own name.
 */
package com.syronix.common.logger.storage;

import android.content.Context;
import android.os.Environment;

import com.syronix.common.logger.logcat.LogTimerTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件相关工具方法
 */
public class LogFileHelper {
    public static boolean isExternalStorageMounted() {
        try {
            String storageState = Environment.getExternalStorageState();
            // Any failure reading the storage state counts as unmounted, which makes
            // getBaseDirectory fall back to the cache directory.
            return storageState.equals(Environment.MEDIA_MOUNTED);
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getLogDirectory(Context context) {
        return getBaseDirectory(context) + "/loggers";
    }

    public static File findLatestLog(Context ctx, LogTimerTask task) {
        if (task == null)
            return null;
        File dir = new File(getLogDirectory(ctx));
        if (dir.isDirectory()) {
            long max = 0L;
            File latestFile = null;
            try {
                File[] listFiles = dir.listFiles();
                int length = listFiles == null ? 0 : listFiles.length;
                for (int i = 0; i < length; i++) {
                    File f = listFiles[i];
                    String name = f.getName();
                    // A name must contain the task's biz name and "logTimer" and end with ".txt".
                    // For example, "shop_logTimer_123_a.txt" is split on '_', and the segment
                    // after "logTimer" is parsed as 123. If that segment is not a bare number, as
                    // in "shop_logTimer_123.txt", or if "logTimer" is never a whole segment so pos
                    // stays -1, the parse or index throws, and the catch makes the whole search
                    // return null.
                    if (name.contains(task.getBizName()) && name.contains("logTimer") && name.endsWith(".txt")) {
                        String[] split = name.split("_");
                        int pos = -1;
                        for (int j = 0; j < split.length; j++) {
                            if (split[j].equals("logTimer")) {
                                pos = j + 1;
                                break;
                            }
                        }
                        long nowTime = Long.parseLong(split[pos]);
                        if (max < nowTime) {
                            max = nowTime;
                            latestFile = f;
                        }
                    }
                }
                long taskStartTime = task.getTaskStartTime();
                // The newest file is returned only if its timestamp is greater than the task
                // start. Equal or smaller values, or no matching file (max stays 0), give null.
                if (taskStartTime < max) {
                    return latestFile;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static String getBaseDirectory(Context context) {
        if (isExternalStorageMounted()) {
            // On external storage the path is <storage>/Android/data/<package>, otherwise it is
            // the internal cache directory. getLogDirectory appends "/loggers" to whichever one
            // applies.
            return Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + context.getPackageName();
        }
        return context.getCacheDir().getPath();
    }

    public static void zipFiles(File src, File outZip, String comment) throws IOException {
        // Output is buffered in 1 MB chunks. The zip comment is set after all entries are added,
        // and the stream is closed in finally even when adding fails.
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outZip), 1024*1024));
        try {
            addFileToZip(src, zipOut, "");
            zipOut.setComment(comment);
        } finally {
            zipOut.close();
        }
    }

    /**
     * 添加文件至zip文件
     */
    private static void addFileToZip(File file, ZipOutputStream zipOut, String baseDir) throws FileNotFoundException, IOException {
            // The separator is added only when baseDir is not blank, so top-level entries have no
            // leading separator. For example, baseDir "logs" and file "a.txt" give "logs/a.txt".
            String entryName = baseDir + (baseDir.trim().length() == 0 ? "" : File.separator) + file.getName();
            // The name is reinterpreted from ISO-8859-1 bytes as GB2312 before use, and this
            // converted name also becomes the baseDir for nested entries.
            entryName = new String(entryName.getBytes("8859_1"), "GB2312");
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null when a directory cannot be read, and treating that as
                // empty skips the directory.
                if (files == null) {
                    files = new File[0];
                }
                int len = files.length;
                for (int i = 0; i < len; ++i) {
                    File tmpFile = files[i];
                    addFileToZip(tmpFile, zipOut, entryName);
                }
            } else {
                byte[] buffer = null;
                BufferedInputStream bis = null;
                try {
                    buffer = new byte[1024*1024];
                    bis = new BufferedInputStream(new FileInputStream(file) , 1024*1024);
                    ZipEntry zipEntry = new ZipEntry(entryName);
                    // No closeEntry call is needed, because the next putNextEntry or the final
                    // close finishes the current entry.
                    zipOut.putNextEntry(zipEntry);
                    int len = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        zipOut.write(buffer, 0, len);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } finally {
                    if (bis != null) {
                        bis.close();
                    }
                }
            }
    }
}
