/*
 * Provides the app's named folders under the external storage root, plus simple file I/O helpers.
 * Every getXxxDir call goes through dir(), so each folder is created on demand. The copy, read and
 * write helpers log failures through Logger.L instead of throwing, and return "", null or nothing.
 */
package com.tz.decoration.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tz.decoration.common.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's folders under external storage (decoration/...), made when first asked for.
 */
public class StorageUtils {

    private static File dir(String name) {
        // The path is rebuilt on every call. The result of mkdirs is not checked, so the File
        // comes back even when the folder could not be made.
        File dir = new File(new File(Environment.getExternalStorageDirectory(), "decoration"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCachesDir() { return dir("caches"); }
    public static File getQRCodeDir() { return dir("qrcode"); }
    public static File getAudioDir() { return dir("audio"); }
    public static File getPluginDir() { return dir("plugins"); }
    public static File getApksDir() { return dir("apks"); }
    public static File getImageDir() { return dir("images"); }
    public static File getInfoDir() { return dir("info"); }

    public static void copyFile(File source, File target) {
        // try-with-resources closes whichever streams were opened. An existing target is
        // overwritten, and on error it may be left partly written.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Logger.L.error("copy file error:", e);
        }
    }

    /**
     * Bytes of a file, or of all files under a folder; 0 when it does not exist.
     */
    public static long getFileOrDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0. A folder holding
        // files of 100 and 50 bytes plus a subfolder with a 10-byte file totals 160.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileOrDirSize(child);
            }
        }
        return size;
    }

    /**
     * The file's text (UTF-8); "" when it cannot be read.
     */
    public static String readContent(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length. The loop repeats because one read may
            // return fewer bytes, and it stops early at end of stream, decoding only the bytes
            // read.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.L.error("read file error:", e);
            return "";
        }
    }

    /**
     * Writes the text (UTF-8) to the file, replacing what it held.
     */
    public static void save(String content, File file) {
        // Opening the stream truncates the file first, so if writing fails, for example on null
        // content, the file is left empty.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.L.error("save file error:", e);
        }
    }

    /**
     * Writes the bitmap as a PNG named fileName into dir; null when it cannot be written.
     */
    public static File saveBitmap(File dir, String fileName, Bitmap bitmap) {
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. The boolean from compress is
            // not checked, so the file is returned whenever no exception occurs.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            Logger.L.error("save bitmap error:", e);
            return null;
        }
    }
}
