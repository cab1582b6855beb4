/*
 * Checks the log pipeline from end to end. Timber calls at error and info level become stored
 * HhvLog rows, and each one is broadcast. Debug calls are dropped. Nothing is sent before a link
 * exists. connect() then uploads the stored logs as one data message, and an acknowledgement
 * carrying that message's token deletes them. The logs are written before connecting, so the
 * upload that follows connect() is the one that holds them.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatelin.hhv.AppTest;
import com.quatelin.paymodels.models.hhv.HhvLog;

import org.junit.Test;

import java.util.List;

import timber.log.Timber;

public class ErrorLogsTest extends AppTest {

    /**
     * Counts stored HhvLog rows through the shared database helper. The test reads it once before
     * the upload and once after the acknowledgement.
     */
    private static int logCount() {
        return data().getDatabaseHelper().count(HhvLog.class);
    }

    @Test
    public void logsAreStoredSentWhenConnectedAndDeletedOnAck() {
        start();
        Timber.e(new IllegalStateException("card reader"), "payment failed");
        Timber.i("shift started");
        // Debug level is not kept: the three calls above must give only two rows and two
        // broadcasts.
        Timber.d("dropped");
        // Lets pending work run, so the writes and broadcasts have landed before they are counted.
        idle();
        assertEquals(2, logCount());
        int broadcasts = 0;
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if ("HHV_LOG_BROADCAST_ACTION".equals(intent.getAction())) broadcasts++;
        }
        assertEquals(2, broadcasts);
        // While unconnected, no data message goes out and the logs wait in storage.
        assertTrue(sent("MESSAGE_TYPE_DATA").isEmpty());
        connect();
        List<JsonObject> uploads = sent("MESSAGE_TYPE_DATA");
        // The last data message sent is taken as the log upload.
        JsonObject upload = uploads.get(uploads.size() - 1);
        assertEquals("DATA_TYPE_HHV_LOG_ARRAY", upload.get("dataType").getAsString());
        JsonArray logs = data(upload);
        // Entries keep call order: the error call comes first, with level ERROR_MESSAGE, and the
        // info call comes second, its message gaining the "HHV LOG ..... " prefix.
        assertEquals("ERROR_MESSAGE", logs.get(0).getAsJsonObject().get("logLevel").getAsString());
        assertEquals("HHV LOG ..... shift started", logs.get(1).getAsJsonObject().get("message").getAsString());
        // An acknowledgement carrying the upload's own token is what clears the stored logs,
        // leaving zero rows.
        hub("{\"token\":\"" + upload.get("token").getAsString()
                + "\",\"messageType\":\"MESSAGE_TYPE_ACKNOWLEDGEMENT\",\"versionName\":\"1.5.2\"}");
        assertEquals(0, logCount());
    }
}
