/*
 * Static shortcuts for starting and stopping services and activities, binding services, sending
 * broadcasts, dialling and returning results from an activity. The broadcast overloads all funnel
 * into the four-argument sendBroadcast. When no action is given they use one fixed default action
 * string, which setResult also uses to broadcast its bundle.
 */
package com.tz.decoration.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;

public class RedirectUtils {

    public static void startService(Context context, Class<?> clazz, Bundle bundle) {
        Intent i = new Intent();
        i.setClass(context, clazz);
        // A null bundle simply sends the intent without extras.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        context.startService(i);
    }

    public static void startService(Context context, Class<?> clazz) {
        startService(context, clazz, (Bundle) null);
    }

    /**
     * The action names the intent the service is started with.
     */
    public static void startService(Context context, Class<?> clazz, String action) {
        Intent i = new Intent(action);
        i.setClass(context, clazz);
        context.startService(i);
    }

    public static void stopService(Context context, Class<?> clazz) {
        Intent i = new Intent();
        i.setClass(context, clazz);
        context.stopService(i);
    }

    public static void bindService(Context context, ServiceConnection conn, String uri) {
        Intent i = new Intent(uri);
        // Limits the implicit intent to this app's own package.
        i.setPackage(context.getPackageName());
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.bindService(i, conn, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent i = new Intent();
        i.setClass(context, clazz);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        context.startActivity(i);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void sendBroadcast(Context context, String action, String param, Bundle bundle) {
        Intent i = new Intent(action);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // An empty param sends to every matching receiver; otherwise param is a permission that
        // receivers must hold.
        if (TextUtils.isEmpty(param)) {
            context.sendBroadcast(i);
        } else {
            context.sendBroadcast(i, param);
        }

    }

    public static void sendBroadcast(Context context, String action, Bundle bundle) {
        sendBroadcast(context, action, "", bundle);
    }

    public static void sendBroadcast(Context context, Bundle bundle) {
        // Uses the shared default action, the same one setResult broadcasts on.
        sendBroadcast(context, "1825261495", bundle);
    }

    public static <T> void sendBroadcast(Context context, String action, T... params) {
        // Null or empty params send nothing.
        if (ObjectJudge.isNullOrEmpty(params)) {
            return;
        }
        Bundle bundle = new Bundle();
        // All params are serialised as one JSON array string under the key RECEIVE_DATA.
        bundle.putString("RECEIVE_DATA", JsonUtils.toStr(params));
        sendBroadcast(context, action, "", bundle);
    }

    public static <T> void sendBroadcast(Context context, T... params) {
        sendBroadcast(context, "1825261495", params);
    }

    public static void callTel(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Text already containing "tel", such as "tel:123", is parsed as it is; "123" becomes
            // "tel:123". ACTION_CALL dials at once and needs the CALL_PHONE permission.
            if (phone.contains("tel")) {
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
            } else {
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(String.format("tel:%s", phone))));
            }

        }

    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    public static void finishActivity(Activity activity) {
        finish(activity);
    }

    /**
     * Hands the bundle back to the activity that started this one: as its result, with RESULT_OK,
     * and as a broadcast, which an opener started without a request code receives.
     */
    public static void setResult(Activity activity, Bundle bundle) {
        Intent i = new Intent();
        if (bundle != null) {
            i.putExtras(bundle);
        }
        activity.setResult(Activity.RESULT_OK, i);
        sendBroadcast(activity, bundle);
    }

    /**
     * setResultData and sendData are aliases for setResult.
     */
    public static void setResultData(Activity activity, Bundle bundle) {
        setResult(activity, bundle);
    }

    public static void sendData(Activity activity, Bundle bundle) {
        setResult(activity, bundle);
    }
}
