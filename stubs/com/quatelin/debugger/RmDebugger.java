/*
 * Stand-in for com.quatelin.debugger's RmDebugger: debug and warning lines to Android's log.
 */
package com.quatelin.debugger;

import android.util.Log;

public class RmDebugger {

    private static final String TAG = "RmDebugger";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
