/*
 * Thin wrappers over android.util.Log at info, debug and error levels; the one-argument e always
 * uses the shared TAG.
 */
package com.renvozo.core.types;

import android.util.Log;

/**
 * 日志输出
 */
public class NDebug {
    public static final String TAG = "effectcore";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
