/*
 * getAbsolutePath turns a uri into a readable path in three steps: the file scheme gives it
 * directly, then the media store's DATA column is tried, and last the content stream is copied
 * into the cache folder. decode first reads only the image bounds, then picks a power-of-two
 * sample size and decodes the reduced bitmap. Callers chain the two, feeding the path from one
 * into the other.
 */
package com.tz.decoration.common.picchoose;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's uri into a readable file path.
 */
public class ImagePathUtils {

    /**
     * file:// gives its path; content:// gives the media file's path, or else a copy of the
     * content in the app's cache.
     */
    public static String getAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            // A cursor without rows or columns leaves path null and falls through to copying.
            if (cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        try {
            // Named from the uri's hash, so picking the same uri again overwrites the same cache
            // file.
            File copy = new File(context.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()));
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a null stream from the resolver, gives null.
            return null;
        }
    }

    /** Decodes the image at path, halved until its longer side fits maxSide. */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Example: a 4000x3000 image with maxSide 1280 goes 4000, 2000, 1000 and stops at sample
        // 4, giving about 1000x750. If the bounds cannot be read, they are -1 and sample stays 1.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
