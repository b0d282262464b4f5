/*
 * Writes error messages to the Android log, always under one fixed tag.
 */
package com.garneria.bgsdk.utils;

import android.util.Log;

public class LogUtil_Channel_Out {
    private static final String TAG = "K9Channel";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
