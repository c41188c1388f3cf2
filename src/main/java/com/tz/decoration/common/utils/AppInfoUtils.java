/*
 * Static helpers that read a device identifier into a DeviceInfo and wrap the package lookup so
 * callers need no checked exception.
 */
package com.tz.decoration.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.beans.DeviceInfo;

public class AppInfoUtils {

    /**
     * The device number: the IMEI where the app may read it, else the Android id.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        String imei = null;
        try {
            // getDeviceId can throw without the phone-state permission, and a missing telephony
            // service throws here too; both end as null and fall back.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            imei = null;
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null: a missing Android id also becomes the empty string.
        info.setImei(imei == null ? "" : imei);
        return info;
    }

    /**
     * ObjectManager.getPackageInfo for callers without a catch; the app's own package is always
     * there.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return ObjectManager.getPackageInfo(context);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked so callers need no throws clause or catch.
            throw new IllegalStateException(e);
        }
    }
}
