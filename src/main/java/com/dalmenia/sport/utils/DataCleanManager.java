/*
 * Measures and empties the app's cache directories, taking the external cache into account only
 * when the platform returns one. Both public methods walk each directory tree recursively: the
 * size sums file lengths, the clear deletes children before their parent. The total is formatted
 * as a two-decimal number with a unit.
 */
package com.dalmenia.sport.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache folders: the internal one and, where present, the external
 * one.
 */
public class DataCleanManager {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            size += getFolderSize(externalCache);
        }
        return getFormatSize(size);
    }

    /**
     * Deletes what the cache folders hold; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            deleteContents(externalCache);
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                // A directory is emptied first because File.delete removes only empty directories;
                // a failed delete is ignored and the loop goes on.
                file.delete();
            }
        }
    }

    private static String getFormatSize(long bytes) {
        // Below 1024 the count is printed whole, e.g. 512 gives 512B.
        if (bytes < 1024) {
            return bytes + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        // Example: 1536 bytes divides once to 1.5 and prints 1.50KB. The index stops at GB, so
        // anything larger stays in GB with a bigger number.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(size) + UNITS[unit];
    }
}
