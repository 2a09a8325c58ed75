package cn.stzp.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files of the app. */
public class AppFileOperateHelper {

    private AppFileOperateHelper() {
    }

    /** Saves the bitmap as PNG under the app's files ("images" in the external files dir when there is one, else in the cache dir) with the given file name. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null || name == null) {
            return null;
        }
        Context context = AppContextHolder.get();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "images");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Deletes the file (a directory with its contents); whether it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
