/*
 * Rotates a photo and writes it as a JPEG file.
 */
package com.galdarex.czlin.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * At zero degrees the same bitmap comes back unchanged. Otherwise a new, filtered bitmap is
     * built, and for 90 or 270 degrees its width and height swap.
     */
    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Only rotates, by passing straight to rotate, and does no resizing.
     */
    public static Bitmap scale(int degrees, Bitmap bitmap) {
        return rotate(degrees, bitmap);
    }

    /**
     * Writes a JPEG at quality 90, creating or overwriting the file at path. The stream closes
     * even when compress throws.
     */
    public static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        save(bitmap, path);
    }
}
