// Stand-in for Pgyer's UpdateManagerListener: the update answer, its parsing and the download of an offered build.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        try {
            return new AppBean(new JSONObject(result).optString("downloadURL", null));
        } catch (JSONException e) {
            return new AppBean(null);
        }
    }

    public static void startDownloadTask(Activity activity, String downloadUrl) {
        // Hands the link to a viewer app, where Pgyer downloads the build itself.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
