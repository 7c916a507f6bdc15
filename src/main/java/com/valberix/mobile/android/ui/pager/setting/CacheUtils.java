package com.valberix.mobile.android.ui.pager.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 清理缓存：内部存储、外部存储
     */
    public static void clearCache(Context context) {
        // 内部存储
        deleteDir(context.getCacheDir());

        // External cache is only touched while storage is mounted; otherwise getExternalCacheDir
        // may be null, which deleteDir treats as nothing to delete.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录及其下的文件
     *
     * @param dir file
     * @return boolean
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted first because File.delete only removes an empty directory; the
        // first child that fails stops the walk and returns false, leaving the remaining entries
        // in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // A null directory counts as success, so a missing external cache dir never reports
        // failure; a plain file falls through here and is deleted directly.
        return dir == null || dir.delete();
    }

    /**
     * 递归求取目录文件大小
     *
     * @param f file
     * @return long 文件大小
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable directory, which then
            // contributes 0 bytes; a null f is also absorbed by the catch and yields 0.
            File[] flist = f.listFiles();
            if (flist != null) {
                for (File file : flist) {
                    if (file.isDirectory()) {
                        size = size + getFolderSize(file);
                    } else {
                        size = size + file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小，按1024进制换算
     *
     * @param size 文件大小
     * @return 文件大小
     */
    public static String formatSize(double size) {
        // Anything under 1024 bytes prints as "0K". Example: 1536 bytes gives 1.5 KB, formatted as
        // "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString keeps the decimal as printed, so half-up rounding to
            // two places is not skewed by the binary value of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        }
        // This branch builds from the raw double instead, so rounding can differ slightly from the
        // smaller units.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 获取缓存目录文件大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Same mounted check as clearCache, so the reported size covers exactly the directories
        // that clearCache would clear.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }
}
