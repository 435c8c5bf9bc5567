/*
 * Maps named Directory entries to folders under the app's external files folder, or its internal
 * one when none is available, creating them on request. DirectoryType lists the fixed entries, and
 * DirType and DiranType inherit the same fields. registerDirectory keeps a separate list of
 * further entries, guarded by its own lock.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

import com.baidu.homework.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's working directories. Each {@link Directory} is a folder of that name under the
 * app's external files folder (the internal one when there is none); getDirectory makes it.
 */
public class DirectoryManager {

    public static class Directory {
        public final String name;
        /** Size limit in bytes; -1 for none. */
        public final long maxSize;

        public Directory(String name, long maxSize) {
            this.name = name;
            this.maxSize = maxSize;
        }
    }

    /** The directories the app's own code uses. */
    public static class DirectoryType {
        public static final Directory CACHE = new Directory("cache", -1);
        public static final Directory IMAGE = new Directory("image", -1);
        public static final Directory PHOTO = new Directory("photo", -1);
        public static final Directory DOWNLOAD = new Directory("download", -1);
        public static final Directory TEMP = new Directory("temp", -1);
        /**
         * TMP is the same object as TEMP, so both resolve to one temp folder.
         */
        public static final Directory TMP = TEMP;
        public static final Directory CRASH = new Directory("crash", -1);
        public static final Directory PATCH = new Directory("patch", -1);
    }

    public static class DirType extends DirectoryType {
    }

    public static class DiranType extends DirectoryType {
    }

    private static final List<Directory> registered = new ArrayList<>();

    /** Adds a directory of another part of the app to the managed ones. */
    public static void registerDirectory(Directory directory) {
        synchronized (registered) {
            // contains uses equals, which Directory doesn't override, so only the same object
            // counts as a duplicate; two entries with one name are both kept.
            if (!registered.contains(directory)) {
                registered.add(directory);
            }
        }
    }

    public static File getDirectory(Directory directory) {
        Context context = AppContext.getContext();
        // getExternalFilesDir(null) returns null when shared storage isn't available; the internal
        // folder then takes its place, so the same entry can resolve to different paths between
        // calls.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // The name is used as a path part as it stands, so a name containing slashes gives nested
        // folders.
        File dir = new File(root, directory.name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(Directory directory) {
        return getDirectory(directory);
    }
}
