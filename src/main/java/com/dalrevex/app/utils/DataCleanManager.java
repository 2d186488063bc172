/*
 * Measures and deletes the app's internal and external cache folders, for showing the cache size
 * and for a clear action. Both public methods walk the same two roots and skip the external one
 * when the system reports none.
 */
package com.dalrevex.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        // Returns true for null. A folder returns true only after all its children are deleted;
        // the first child that fails stops the walk and returns false.
        return dir == null || dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so that file's own length becomes the size.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Sizes under 1024 bytes show as 0K. From 1024 bytes up to under 1048576 bytes the size
        // shows in kilobytes, and above that in megabytes, each trimmed through Validate.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return Validate.subZeroAndDot(Validate.formatTwo(kb)) + "KB";
        }
        return Validate.subZeroAndDot(Validate.formatTwo(mb)) + "MB";
    }
}
