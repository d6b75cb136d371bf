package com.renvilia.logistics.agent.base.utils;

import android.content.Context;

import com.renvilia.logistics.agent.application.JuBaoApplication;

import java.io.File;

/**
 * The app's own picture and download folders.
 */
public class FileUtils {

    /**
     * Path of the folder with this name in the app's files, created when missing.
     */
    public static String getPicPath(String dirName) {
        Context context = JuBaoApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void deleteFile(File file) {
        if (file != null && file.isFile()) {
            file.delete();
        }
    }
}
