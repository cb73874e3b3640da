/*
 * Builds file locations under an "image" folder, either at the external storage root or in the
 * app's internal files directory, and writes bitmaps there as JPEG. The save methods return the
 * written file's path, or "" when the bitmap is null or writing throws, so callers test for an
 * empty string.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Create and save temporary folders and temporary files
 */
public class TempFileManager {

    private final static String IMAGE_SUBPATH = "/image/";

    public static File createCameraFile(String fileName) {
        // The folder sits directly under the external storage root. mkdir creates only this one
        // level, and its result is not checked.
        String screenshotsDir = Environment.getExternalStorageDirectory() + IMAGE_SUBPATH;
        File dir = new File(screenshotsDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Only a File handle is returned; the file itself is not created here.
        return new File(dir, fileName);
    }

    /**
     * Create images
     */
    public static File createImageFile(Context context, String fileName) {
        // The app's private files directory needs no storage permission.
        String screenshotsDir = context.getFilesDir().getAbsolutePath() + IMAGE_SUBPATH;
        File dir = new File(screenshotsDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return new File(dir, fileName);
    }

    //Save as file
    public static String saveImageFileCompress(Context context, String fileName, int quality, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = createImageFile(context, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // quality is the JPEG quality from 0 to 100.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            LogUtils.e("saveImageFileCompress", e.toString());
            return "";
        }
        return file.getPath();
    }

    public static String saveImageFile(Context context, String fileName, Bitmap bitmap) {
        // Uses a fixed quality of 50.
        return saveImageFileCompress(context, fileName, 50, bitmap);
    }

    public static String saveMapFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The name is a millisecond timestamp, so two saves in the same millisecond write the same
        // file.
        File mapFile = createImageFile(context, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(mapFile);
            // Quality 80 gives larger, sharper files than the 50 used by saveImageFile.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return mapFile.getPath();
    }

}
