// Stand-in for the obfuscated analytics agent (page, session and sign-in events): a service that can't be had here; events go nowhere.
package com.g.a;

import android.content.Context;

public class b_2 {
    public static void a() {
    }

    public static void a(boolean enabled) {
    }

    public static void a(long sessionMillis) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }

    public static void c(String userId) {
    }
}
