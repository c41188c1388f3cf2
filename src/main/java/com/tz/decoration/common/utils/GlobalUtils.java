/*
 * Static helpers for app-wide chores: cancelling an AsyncTask, shutting the app down, random ids,
 * an APK install intent, and reading or writing a bean's field by name through reflection. All
 * field access goes through field(), which looks in exactly one class. The public get and set
 * pairs differ only in the class they pass down: the bean's own class or its direct superclass.
 * Fields declared higher up are never reached.
 */
package com.tz.decoration.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Process;

import java.io.File;
import java.lang.reflect.Field;
import java.util.UUID;

public class GlobalUtils {

    /**
     * Cancels a task that has not finished; null is ignored.
     */
    public static void cancelTask(AsyncTask<?, ?, ?> task) {
        // cancel(true) also interrupts the worker thread if the task is already running.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * Closes the activity, stops the package's background processes and ends this process.
     */
    public static void exitApp(Activity activity, String packageName) {
        activity.finish();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // This call needs the KILL_BACKGROUND_PROCESSES permission. killProcess comes last because
        // nothing after it runs.
        am.killBackgroundProcesses(packageName);
        Process.killProcess(Process.myPid());
    }

    /**
     * A random UUID without the hyphens.
     */
    public static String getGuidNoConnect() {
        // A UUID string has 36 characters including four hyphens, so the result is 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A random positive int (used as a view id).
     */
    public static int getHashCodeByUUID() {
        // Masking the sign bit keeps the result in 0..Integer.MAX_VALUE. For example, a hash of -5
        // (0xFFFFFFFB) becomes 2147483643.
        return UUID.randomUUID().hashCode() & 0x7fffffff;
    }

    /**
     * The package-archive MIME type makes the system installer handle the intent.
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a non-Activity context.
     */
    public static Intent getInstallIntent(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Value of the field declared in the bean's own class; null when there is none.
     */
    public static Object getPropertiesValue(Object bean, String name) {
        return getValue(bean, bean.getClass(), name);
    }

    /**
     * Value of the field declared in the bean's superclass; null when there is none.
     */
    public static Object getSuperPropertiesValue(Object bean, String name) {
        return getValue(bean, bean.getClass().getSuperclass(), name);
    }

    /**
     * Sets the field declared in the bean's own class, converting text to the field's type; an
     * unknown name is ignored.
     */
    public static void setPropertiesValue(Object bean, String name, Object value) {
        setValue(bean, bean.getClass(), name, value);
    }

    /**
     * Same as setPropertiesValue, but looks the field up only in the direct superclass.
     */
    public static void setSuperPropertiesValue(Object bean, String name, Object value) {
        setValue(bean, bean.getClass().getSuperclass(), name, value);
    }

    /**
     * getDeclaredField sees only fields declared in cls itself, not inherited ones. Any failure,
     * including an unknown name or a null cls, gives null.
     */
    private static Field field(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object getValue(Object bean, Class<?> cls, String name) {
        Field f = field(cls, name);
        try {
            return f == null ? null : f.get(bean);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * A primitive field type never passes isInstance, so an Integer for an int field still goes
     * through ConvertUtils.toInt.
     */
    private static void setValue(Object bean, Class<?> cls, String name, Object value) {
        Field f = field(cls, name);
        if (f == null) {
            return;
        }
        Class<?> t = f.getType();
        if (value != null && !t.isInstance(value)) {
            if (t == int.class || t == Integer.class) {
                value = ConvertUtils.toInt(value);
            } else if (t == long.class || t == Long.class) {
                value = (long) ConvertUtils.toDouble(value);
            } else if (t == double.class || t == Double.class) {
                value = ConvertUtils.toDouble(value);
            } else if (t == boolean.class || t == Boolean.class) {
                // Only the text "true", in any letter case, gives true. "1" or "yes" give false.
                value = Boolean.parseBoolean(String.valueOf(value));
            } else if (t == String.class) {
                value = String.valueOf(value);
            }
        }
        // Null and types not listed above reach set unchanged. A null for a primitive field, or a
        // value of the wrong type, makes set throw, which is rethrown naming the field.
        try {
            f.set(bean, value);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot set " + name, e);
        }
    }
}
