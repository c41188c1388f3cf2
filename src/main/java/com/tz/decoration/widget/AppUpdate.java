/*
 * Decides whether the apk described by apkInfo is newer than the installed one and drives the
 * update prompt and download. start moves to the UI thread, compares version codes and calls the
 * subclass hooks, then shows a dialog unless an automatic check was muted. Update now downloads
 * either through DownloadManager with a notification, or on a worker thread behind a modal
 * progress dialog and then opens the installer. updateType 1 is compulsory: the dialog cannot be
 * cancelled and has no later button.
 */
package com.tz.decoration.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tz.decoration.R;
import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.beans.ApkInfo;
import com.tz.decoration.common.enums.ApkDownloadType;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer apk: compares its version code with the installed one, asks the user (now, later,
 * do not remind again) and downloads it in a progress window or through the notification bar.
 * updateType 1 is a compulsory update: it can't be put off. The hooks run on the UI thread.
 */
public abstract class AppUpdate {

    /**
     * An empty ApkInfo until setApkInfo is called.
     */
    private ApkInfo apkInfo = new ApkInfo();
    private boolean notAgainDisplay = false;

    /**
     * Returns 0 when the package info cannot be read, so any positive apk version code then counts
     * as newer.
     */
    public int getVersionCode(Context context) {
        try {
            return ObjectManager.getPackageInfo(context).versionCode;
        } catch (Exception e) {
            Logger.L.error("get version code error:", e);
            return 0;
        }
    }

    public void setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    /**
     * true when the user ticked "do not remind again": an automatic check then shows no prompt.
     */
    public void setDisplayUpdateRemindForAutoUpdate(boolean notAgainDisplay) {
        this.notAgainDisplay = notAgainDisplay;
    }

    public void start(final Activity activity, final ApkDownloadType type, final boolean isAutoUpdate) {
        // Dialogs and hooks need the UI thread, so start can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An equal or lower apk version counts as up to date, and only
                // onLasterVersionListener runs.
                if (apkInfo.getVersionCode() <= getVersionCode(activity)) {
                    onLasterVersionListener();
                    return;
                }
                boolean compulsory = apkInfo.getUpdateType() == 1;
                // The hook runs before the mute check, so the subclass hears of the update even
                // when no dialog appears.
                onVersionUpdateListener(apkInfo, compulsory);
                // The "do not remind again" choice mutes automatic checks only, and never a
                // compulsory update.
                if (isAutoUpdate && notAgainDisplay && !compulsory) {
                    return;
                }
                showUpdateBox(activity, type, compulsory);
            }
        });
    }

    private void showUpdateBox(final Activity activity, final ApkDownloadType type, final boolean compulsory) {
        // A compulsory update is not cancelable and gets only the update-now button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.check_update_prompt_text) + " " + apkInfo.getVersionName())
                .setMessage(apkInfo.getUpdateDescription())
                .setCancelable(!compulsory)
                .setPositiveButton(R.string.update_now_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNowUpdate(apkInfo, compulsory);
                        download(activity, type);
                    }
                });
        // The checkbox and the later button are offered only for optional updates.
        if (!compulsory) {
            CheckBox notagaincb = new CheckBox(activity);
            notagaincb.setText(R.string.not_again_remind_text);
            notagaincb.setChecked(notAgainDisplay);
            notagaincb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The choice is kept in this object for the next start call and passed to
                    // onCheckedChange.
                    notAgainDisplay = isChecked;
                    onCheckedChange(isChecked);
                }
            });
            builder.setView(notagaincb).setNegativeButton(R.string.update_later_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onLaterUpdate();
                }
            });
        }
        builder.show();
    }

    private void download(final Activity activity, ApkDownloadType type) {
        // Falls back to update.apk when the apk has no name.
        String name = TextUtils.isEmpty(apkInfo.getApkName()) ? "update.apk" : apkInfo.getApkName();
        final File apkfile = new File(StorageUtils.getApksDir(), name);
        // Notification mode hands the download to the system and calls onComplated right after
        // enqueueing, not when the file arrives.
        if (type == ApkDownloadType.NOTIFICATION) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkInfo.getApkUrl()));
            request.setTitle(name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(apkfile));
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            onComplated();
            return;
        }
        // The in-app mode blocks the screen with a progress dialog that the user cannot dismiss.
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage(activity.getString(R.string.apk_downloading_text));
        progress.setCancelable(false);
        progress.show();
        // Network and file work run on a worker thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkInfo.getApkUrl()).openConnection();
                    // getContentLength returns -1 when the size is unknown; that becomes a max of
                    // 0.
                    progress.setMax(Math.max(conn.getContentLength(), 0));
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apkfile);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read stops returning bytes, adding each chunk to
                    // the progress.
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        progress.incrementProgressBy(len);
                    }
                    out.close();
                    in.close();
                    done = true;
                } catch (Exception e) {
                    Logger.L.error("apk download error:", e);
                }
                final boolean installable = done;
                // Returns to the UI thread to close the dialog; the installer opens only after a
                // full copy, and onComplated runs either way.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (installable) {
                            activity.startActivity(GlobalUtils.getInstallIntent(apkfile.getAbsolutePath()));
                        }
                        onComplated();
                    }
                });
            }
        }).start();
    }

    protected abstract void onLasterVersionListener();

    /**
     * isShow receives the compulsory flag, not whether the dialog will be shown.
     */
    protected abstract void onVersionUpdateListener(ApkInfo apkInfo, boolean isShow);

    protected abstract void onNowUpdate(ApkInfo apkInfo, boolean isCompulsoryupdate);

    protected abstract void onLaterUpdate();

    protected abstract void onCheckedChange(boolean checked);

    /**
     * Runs after enqueueing in notification mode, or after the in-app download ends, whether it
     * succeeded or failed.
     */
    protected abstract void onComplated();
}
