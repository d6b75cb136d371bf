// Stand-in for bither's libjpeg NativeUtil (not served here): only what this app calls.
// Re-encodes an image file as a smaller JPEG file (Bitmap.compress instead of native libjpeg).
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 50;

    /** Writes the image at srcPath as a JPEG to destPath; does nothing if srcPath is not an image. */
    public static void compressBitmap(String srcPath, String destPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + destPath, e);
        } finally {
            bitmap.recycle();
        }
    }
}
