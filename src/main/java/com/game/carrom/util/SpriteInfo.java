/*
 * Holds a sprite sheet bitmap split into a grid of square cells and maps a row and column to that
 * cell's pixel rectangle.
 */
package com.game.carrom.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SpriteInfo {

    public final Bitmap sprite;
    public final int rowCount;
    public final int colCount;
    public final float side;

    public SpriteInfo(Bitmap bitmap, int rowCount, int colCount, float side) {
        this.sprite = bitmap;
        this.rowCount = rowCount;
        this.colCount = colCount;
        this.side = side;
    }

    /**
     * For example, side 32, row 1 and column 2 give left 64, top 32, right 96 and bottom 64.
     */
    public Rect getRectAt(int row, int col) {

        //left, top, right, bottom
        return new Rect((int) (col * side), (int) (row * side), (int) ((col + 1) * side), (int) ((row + 1) * side));
    }

}
