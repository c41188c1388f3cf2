/*
 * Cuts a sprite sheet into frame bitmaps.
 */
package com.tz.decoration.common.gifview;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Cuts a bitmap into xcount columns and ycount rows of equal frames, row by row.
 */
public class ImageSplitter {

    public static ArrayList<ImagePiece> split(Bitmap bitmap, int xcount, int ycount) {
        ArrayList<ImagePiece> pieces = new ArrayList<ImagePiece>(xcount * ycount);
        // xcount and ycount must be positive, since 0 throws ArithmeticException here; integer
        // division drops the leftover pixels, so a 250 by 100 bitmap in 4 columns and 2 rows gives
        // 62 by 50 frames and leaves the right 2 pixels unused.
        int width = bitmap.getWidth() / xcount;
        int height = bitmap.getHeight() / ycount;
        for (int y = 0; y < ycount; y++) {
            for (int x = 0; x < xcount; x++) {
                ImagePiece piece = new ImagePiece();
                // Frames are added row by row, so the frame at column x and row y sits at index y
                // * xcount + x.
                piece.bitmap = Bitmap.createBitmap(bitmap, x * width, y * height, width, height);
                pieces.add(piece);
            }
        }
        return pieces;
    }
}
