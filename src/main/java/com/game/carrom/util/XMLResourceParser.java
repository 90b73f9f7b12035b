/*
 * Singleton that reads dimensions, integers, strings, typed arrays and sprite sheet descriptions
 * from app resources and converts between dp and px. initialize must supply a context before any
 * other call, since each method reads resources through it.
 */
package com.game.carrom.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class XMLResourceParser {

    public final static XMLResourceParser instance;

    static {
        instance = new XMLResourceParser();
    }

    private Context context;
    int defIndex = -1;

    public void initialize(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        // Scales by the horizontal physical dpi over the 160 dpi baseline and rounds to the
        // nearest pixel; for example, with xdpi 320, 10 dp becomes 20 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public int pxToDp(int px) {
        return Math.round(px / (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public float loadDimension(int res) {
        return context.getResources().getDimension(res);
    }

    public int loadInteger(int res) {
        return context.getResources().getInteger(res);
    }

    public float loadStringAsFloat(int res) {
        return Float.parseFloat(context.getResources().getString(res));
    }

    public TypedArray loadTypedArray(int res) {
        return context.getResources().obtainTypedArray(res);
    }

    public String loadString(int res) {
        return context.getResources().getString(res);
    }

    /**
     * Expects a typed array whose index 1 holds the image resource and whose indexes 2 and 3 hold
     * the row and column counts, each defaulting to 1. The sheet is scaled to side times columns
     * wide and side times rows high.
     */
    public SpriteInfo loadSprite(int res, float side) {
        TypedArray typedArray = context.getResources().obtainTypedArray(res);
        typedArray.getString(0);

        int imgRes = typedArray.getResourceId(1, defIndex);
        int rowCount = typedArray.getInteger(2, 1);
        int colCount = typedArray.getInteger(3, 1);
        typedArray.recycle();

        // The image goes through the id-keyed cache, so loading the same sheet again with another
        // side reuses the first size.
        Bitmap sprite = ImageCache.instance.getCachedImage(imgRes, side * colCount, side * rowCount);

        return new SpriteInfo(sprite, rowCount, colCount, side);
    }
}
