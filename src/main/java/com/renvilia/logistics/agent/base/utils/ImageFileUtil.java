package com.renvilia.logistics.agent.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class ImageFileUtil {

    /**
     * Deletes the images in the folder and tells the media store they are gone.
     */
    public static void deleteImgDir(File dir, Context context) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
            files[i].delete();
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
    }
}
