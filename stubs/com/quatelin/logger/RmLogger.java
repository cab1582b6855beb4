/*
 * Stand-in for com.quatelin.logger's RmLogger: the remote log service is not rebuilt. An error
 * goes to Timber, so that the tree the app plants stores it (and the hub receives it). Like a log
 * service's queue, it is handed on at the main thread's next turn, so an error logged while the
 * app's store is being built is stored once the store is there.
 */
package com.quatelin.logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quatelin.logger.model.Config;

import timber.log.Timber;

public class RmLogger {

    private static final RmLogger INSTANCE = new RmLogger();

    // Set while an error is with Timber: if storing it fails and that failure is logged here in
    // turn, it goes to Android's log instead of round again.
    private static boolean sInTimber;

    public static RmLogger getInstance(Context context, Config config) {
        return INSTANCE;
    }

    public static RmLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void error(Throwable throwable, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sInTimber) {
                Log.e("RmLogger", message, throwable);
                return;
            }
            sInTimber = true;
            try {
                Timber.e(throwable, message);
            } finally {
                sInTimber = false;
            }
        });
    }

    public void error(String message) {
        error((Throwable) null, message);
    }

    public void error(String title, String message) {
        error((Throwable) null, title + " " + message);
    }
}
