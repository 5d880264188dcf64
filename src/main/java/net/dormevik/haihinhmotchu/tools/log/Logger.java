/*
 * Sends debug messages to logcat under one fixed tag for the whole app.
 */
package net.dormevik.haihinhmotchu.tools.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "haihinhmotchu";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
