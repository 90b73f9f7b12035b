/*
 * Loads drawable resources as bitmaps scaled to a requested width and height, either kept per
 * resource id or loaded fresh on every call. setContext must run before any load, since the
 * resources come from that context.
 */
package com.game.carrom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public class ImageCache {

    public final static ImageCache instance;

    static {
        instance = new ImageCache();
    }

    private Context context;
    private SparseArray<Bitmap> map = new SparseArray<>();

    public void setContext(Context context) {
        this.context = context;
    }

    public Bitmap getCachedImage(int resId, RectF bounds) {

        return getCachedImage(resId, bounds.width(), bounds.height());
    }

    public Bitmap getCachedImage(int resId, float width, float height) {
        // The cache key is the id alone, so the first size requested is stored and returned for
        // later calls with any other size.
        if(map.get(resId) == null) {
            Bitmap bitmap = loadImage(resId, width, height);
            map.put(resId, bitmap);
        }
        return map.get(resId);
    }

    public Bitmap getNewImage(int resId, RectF bounds) {
        return getNewImage(resId, bounds.width(), bounds.height());
    }

    public Bitmap getNewImage(int resId, float width, float height) {
        return loadImage(resId, width, height);
    }

    private Bitmap loadImage(int resId, float width, float height) {
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // The cast requires a bitmap drawable; the int casts truncate fractional sizes, so 99.7
        // becomes 99.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return Bitmap.createScaledBitmap(bitmap, (int)width, (int)height, true);
    }

}
