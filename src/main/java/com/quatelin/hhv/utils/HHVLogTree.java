/*
 * Timber tree that persists ERROR and INFO logs as HhvLog records through the app's database
 * helper, and sends a HHV_LOG_BROADCAST_ACTION broadcast after each save. Every call builds a
 * record with a random UUID id, but VERBOSE, DEBUG, WARN and ASSERT records are never saved or
 * broadcast.
 */
package com.quatelin.hhv.utils;

import android.content.Intent;
import android.util.Log;

import com.quatelin.hhv.HhvApp;
import com.quatelin.paymodels.models.hhv.HhvLog;

import java.util.UUID;

import timber.log.Timber;

public class HHVLogTree extends Timber.Tree {


    public static final String HHV_LOG_BROADCAST_ACTION = "HHV_LOG_BROADCAST_ACTION";
    private static final String HHV_LOG_IDENTIFIER = "HHV LOG ..... ";

    public Long id = 0L;

    @Override
    protected void log(final int priority, final String tag, final String message, final Throwable throwable) {
        String insertedId = UUID.randomUUID().toString();
        final HhvLog hhvLog = new HhvLog();
        hhvLog.setId(insertedId);
        // Of the levels this check lets through, only ERROR is handled, so ASSERT falls through to
        // the next check.
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.WARN) {
            if(priority == Log.ERROR){
                hhvLog.setLogLevel("ERROR_MESSAGE");
                hhvLog.setMessage(HHV_LOG_IDENTIFIER + message + ". ");
                // When a throwable is given, its message fills the error field; otherwise the log
                // message is reused there.
                if (throwable != null) {
                    hhvLog.setErrorMessage(HHV_LOG_IDENTIFIER + throwable.getMessage());
                } else {
                    hhvLog.setErrorMessage(HHV_LOG_IDENTIFIER + message);
                }
                HhvApp.getInstance().getComponent().dataManager().getDatabaseHelper().saveOrUpdate(hhvLog);
                HhvApp.getInstance().getComponent().context().sendBroadcast(new Intent(HHV_LOG_BROADCAST_ACTION));
                // Returning here skips the INFO branch below.
                return;
            }

        }
        if (priority != Log.ERROR && priority != Log.DEBUG &&  priority != Log.WARN) {
            if(priority == Log.INFO){
                // INFO records set no error message and get no trailing period.
                hhvLog.setLogLevel("INFO_MESSAGE");
                hhvLog.setMessage(HHV_LOG_IDENTIFIER + message);
                HhvApp.getInstance().getComponent().dataManager().getDatabaseHelper().saveOrUpdate(hhvLog);
                HhvApp.getInstance().getComponent().context().sendBroadcast(new Intent(HHV_LOG_BROADCAST_ACTION));
                return;
            }

        }

    }
}
