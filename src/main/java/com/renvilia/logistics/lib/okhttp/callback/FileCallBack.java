/*
 * Download callback that streams a 2xx response body to a file on OkHttp's background thread and
 * returns that file for onResponse. It copies in 8 KB chunks and computes the fraction done after
 * each one. inProgress is posted to the main thread only when the whole percent changes, so a
 * download with a known length posts about 101 updates at most instead of one per chunk.
 */
package com.renvilia.logistics.lib.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the response body as destFileDir/destFileName (the folder is made if missing) and gives that File;
 * inProgress reports each whole percent on the main thread.
 */
public abstract class FileCallBack extends Callback<File> {

    /**
     * Main-looper handler shared by all instances; it moves progress calls off the download
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // If the folder cannot be made, opening the FileOutputStream below throws IOException,
            // which RequestCall passes to onError.
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length; progress then stays 0 and is posted
        // once.
        final long total = response.body().contentLength();
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            int lastPercent = -1;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // e.g. 4096 of 8192 bytes gives 0.5, which is percent 50.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                if ((int) (progress * 100) != lastPercent) {
                    lastPercent = (int) (progress * 100);
                    // progress is captured per chunk, so each posted Runnable reports the value
                    // from the moment it was posted.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress, total, id);
                        }
                    });
                }
            }
            out.flush();
        }
        return file;
    }
}
