/*
 * Reads app assets and raw resources as streams, XML parsers or whole strings. The string readers
 * open the stream through the stream methods and join its lines. On any error they log it and
 * return "" rather than throwing.
 */
package com.tz.decoration.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import com.tz.decoration.common.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourcesUtils {

    /**
     * The caller owns the returned stream and must close it.
     */
    public InputStream getStreamFromAssets(Context context, String assetsFile) throws IOException {
        AssetManager assetManager = context.getAssets();
        return assetManager.open(assetsFile);
    }

    public XmlResourceParser getXmlFromAssets(Context context, String assetsFile) throws IOException {
        AssetManager assetManager = context.getAssets();
        // openXmlResourceParser reads XML that has been compiled into the package, not plain-text
        // XML assets.
        return assetManager.openXmlResourceParser(assetsFile);
    }

    public String getStringFromAssets(Context context, String assetsFile) {
        StringBuffer sb = new StringBuffer();
        String ret;
        try {
            InputStream is = getStreamFromAssets(context, assetsFile);
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                if (isr != null) {
                    BufferedReader br = new BufferedReader(isr);
                    if (br != null) {
                        String line = null;
                        // Lines are joined without separators, so "a\nb" reads back as "ab".
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                    }
                }
            }
            ret = sb.toString();
        } catch (Exception e) {
            Logger.L.error("get string from assets error:", e);
            ret = "";
        }
        return ret;
    }

    public InputStream getStreamFromRaw(Context context, int rawResId) {
        // An unknown resource id throws Resources.NotFoundException; in getStringFromRaw this is
        // caught and gives "".
        return context.getResources().openRawResource(rawResId);
    }

    public String getStringFromRaw(Context context, int rawResId) {
        StringBuffer sb = new StringBuffer();
        String ret;
        try {
            InputStream is = getStreamFromRaw(context, rawResId);
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                if (isr != null) {
                    BufferedReader br = new BufferedReader(isr);
                    if (br != null) {
                        String line = null;
                        // As with assets, line breaks are dropped while the lines are
                        // concatenated.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                    }
                }
            }
            ret = sb.toString();
        } catch (Exception e) {
            Logger.L.error("get string from raw error:", e);
            ret = "";
        }
        return ret;
    }
}
