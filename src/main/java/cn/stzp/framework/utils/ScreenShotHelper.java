package cn.stzp.framework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Pictures of views. */
public class ScreenShotHelper {

    private ScreenShotHelper() {
    }

    /**
     * The view drawn into a new bitmap of its laid-out size (its measured size when it was never
     * laid out); null when that size is empty.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
