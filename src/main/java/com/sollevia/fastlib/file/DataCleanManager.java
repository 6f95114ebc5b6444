/*
 * Empties the app's internal cache folder and its shared_prefs folder, keeping both folders
 * themselves. Both public methods hand the folder to one recursive helper that deletes depth
 * first.
 */
package com.sollevia.fastlib.file;

import android.content.Context;

import java.io.File;

/**
 * 本应用数据清除管理器
 */
public class DataCleanManager {

    /**
     * 清除本应用内部缓存 (/data/data/包名/cache) 中的文件
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除本应用 SharedPreference 文件 (/data/data/包名/shared_prefs)
     */
    public static void cleanSharedPreference(Context context) {
        // The folder is found beside the files folder, as a child of getFilesDir's parent.
        deleteContents(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A folder is emptied before its own delete, since File.delete removes only empty
                // folders.
                deleteContents(file);
            }
            // The result of delete is ignored, so a file that cannot be removed stays without any
            // error.
            file.delete();
        }
    }
}
