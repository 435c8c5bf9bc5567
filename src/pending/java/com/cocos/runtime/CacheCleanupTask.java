/*
 * Deletes expired files under a root directory and reports progress to a listener whose callbacks
 * are all posted to the main looper. run handles the root's own entries first and queues
 * subdirectories, then drains the queue breadth-first. collectDirectory decides whether a
 * directory is walked or, as a link, removed; deleteIfExpired removes idle files; deleteFile
 * removes processed directories that FileUtil allows. Each attempted removal posts onRemove, the
 * first caught exception posts onFailure and ends the walk, and a completed walk posts onSuccess.
 * Setting cancelled stops the walk at the next check with no final callback.
 */
package com.cocos.runtime;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.Os;

import com.cocos.game.CocosGameRuntimeV2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Objects;

public class CacheCleanupTask implements Runnable {

    public final File rootDir;
    public final int expireMinutes;
    public final CocosGameRuntimeV2.CleanUpExpiredTemporaryFilesListener listener;
    public final Handler mainHandler;

    /**
     * Volatile so a cancel from another thread is seen by the walking thread; it is checked after
     * each root entry and after each queued directory, not between files inside one directory.
     */
    public volatile boolean cancelled;

    public CacheCleanupTask(File rootDir, int expireMinutes,
                     CocosGameRuntimeV2.CleanUpExpiredTemporaryFilesListener listener) {
        this.rootDir = rootDir;
        this.expireMinutes = expireMinutes;
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        // Resetting here means a cancel set before run starts has no effect.
        cancelled = false;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCleanUpStart();
                }
            });
        }

        // Example: 30 minutes becomes 30 * 60 * 1000 = 1,800,000 milliseconds.
        final long expiredTime = expireMinutes * 60 * 1000L;
        final LinkedList<File> dirs = new LinkedList<>();

        // listFiles gives null when rootDir is missing, not a directory or unreadable; this is
        // reported as a failure and nothing is deleted.
        final File[] subFiles = rootDir.listFiles();
        if (subFiles == null) {
            final NullPointerException npe = new NullPointerException("");
            if (listener != null) {
                mainHandler.post(new FailureNotifier(this, npe));
            }
            return;
        }

        for (File subFile : subFiles) {
            if (subFile.isDirectory()) {
                collectDirectory(subFile, dirs);
            } else {
                try {
                    deleteIfExpired(subFile, expiredTime);
                } catch (final Exception e) {
                    if (listener != null) {
                        mainHandler.post(new FailureNotifier(this, e));
                    }
                    return;
                }
            }

            if (cancelled) {
                return;
            }
        }


        // collectDirectory appends to the tail, so directories are processed level by level away
        // from the root.
        while (!dirs.isEmpty()) {
            final File dir = dirs.removeFirst();
            final File[] files = dir.listFiles();
            // An unlistable directory is skipped and not deleted.
            if (files == null) {
                continue;
            }

            for (File file : files) {
                if (file.isDirectory()) {
                    collectDirectory(file, dirs);
                } else {
                    try {
                        deleteIfExpired(file, expiredTime);
                    } catch (final Exception e) {
                        if (listener != null) {
                            mainHandler.post(new FailureNotifier(this, e));
                        }
                        return;
                    }
                }
            }

            try {
                // The directory is deleted right after its own files, while subdirectories queued
                // from it may still exist; retrying the parent after each child gives it another
                // attempt once that child is handled. rootDir itself is never passed to
                // deleteFile.
                deleteFile(dir);
                final File parent = dir.getParentFile();
                if (parent != null && !rootDir.equals(parent)) {
                    deleteFile(parent);
                }
            } catch (final IllegalStateException e) {
                if (listener != null) {
                    mainHandler.post(new FailureNotifier(this, e));
                }
                return;
            }

            if (cancelled) {
                return;
            }
        }

        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }

    /**
     * Deletes only paths FileUtil.isRemovable accepts; a failed delete reaches onRemove with an
     * IOException cause instead of ending the task.
     */
    public final void deleteFile(final File file) {
        final String path = file.getAbsolutePath();
        if (FileUtil.isRemovable(path)) {
            notifyRemoved(path, FileUtil.delete(path) ? null : new IOException("delete failed"));
        }
    }

    /**
     * Idle time runs from the later of modification and access time; lastModified is in
     * milliseconds and st_atime in seconds, hence the scaling. Example: a 30 minute limit,
     * modified 40 minutes ago and accessed 10 minutes ago, gives a lap of 10 minutes, so the file
     * stays.
     */
    public final void deleteIfExpired(final File file, long expiredTime)
            throws ErrnoException, ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final String path = file.getAbsolutePath();
        // check it is expired
        final long now = System.currentTimeMillis();
        final long mtime = file.lastModified();

        final long atime;
        // Before Lollipop android.system.Os is unavailable, so lstat is reached by reflection on
        // libcore's os object; any reflective failure propagates and run stops with onFailure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final Class<?> libcore = Class.forName("libcore.io.Libcore");
            final Field os = libcore.getDeclaredField("os");
            if (!os.isAccessible()) {
                os.setAccessible(true);
            }
            final Object impl = os.get(null);
            Objects.requireNonNull(impl, "");
            final Method lstat = impl.getClass().getMethod("lstat", String.class);
            final Object stat = lstat.invoke(impl, file.getAbsolutePath());
            Objects.requireNonNull(stat, "");
            final Field st_atime = stat.getClass().getDeclaredField("st_atime");
            if (!st_atime.isAccessible()) {
                st_atime.setAccessible(true);
            }
            atime = st_atime.getLong(stat);
        } else {
            atime = Os.lstat(file.getAbsolutePath()).st_atime;
        }

        final long lap = now - Math.max(mtime, atime * 1000);
        if (lap > expiredTime) {
            if (FileUtil.delete(path)) {
                notifyRemoved(path, null);
            } else {
                notifyRemoved(path, new IOException("delete failed"));
            }
        }
    }

    /**
     * Symbolic links are never queued. Before Lollipop a directory is queued only when its path,
     * with the parent canonicalized, equals its own canonical form; an IOException just skips it.
     */
    public final void collectDirectory(final File dir, final LinkedList<File> dirs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                final File parentFile;
                if (dir.getParent() == null) {
                    parentFile = dir;
                } else {
                    final File parent = dir.getParentFile();
                    if (null == parent) {
                        return;
                    }
                    parentFile = new File(parent.getCanonicalFile(), dir.getName());
                }
                if (parentFile.getCanonicalFile().equals(parentFile.getAbsoluteFile())) {
                    dirs.add(dir);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            final String path = dir.getAbsolutePath();
            try {
                // readlink succeeds only on a symbolic link; the link itself is deleted when its
                // target is removable, and other links are left alone.
                final String real = Os.readlink(path);
                if (FileUtil.isRemovable(real)) {
                    if (FileUtil.delete(path)) {
                        notifyRemoved(path, null);
                    } else {
                        notifyRemoved(path, new IOException("delete failed"));
                    }
                }
            } catch (Exception e) {
                // not a symbolic link: a real directory to walk into
                dirs.add(dir);
            }
        }
    }

    public final void notifyRemoved(final String path, final Throwable cause) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRemove(path, cause);
                }
            });
        }
    }
}
