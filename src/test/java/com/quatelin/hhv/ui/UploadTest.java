/*
 * Robolectric tests of uploading to the hub and of the hub's acknowledgements. Paying or flagging
 * riders makes the app send payment results and logged errors as MESSAGE_TYPE_DATA messages. The
 * tests find those messages with upload() and answer them with ack(), which plays the hub quoting
 * the message's token. They then check, through result() and log(), which stored records each
 * acknowledgement removed, and which screens and texts follow over the next seconds.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.gson.JsonObject;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.paymodels.models.hhv.HhvLog;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;

import org.junit.Test;

import timber.log.Timber;

public class UploadTest extends AppTest {

    /** The last upload of this data type whose data holds the text. */
    private static JsonObject upload(String dataType, String text) {
        // The loop keeps overwriting found, so the last match wins; with no match the result is
        // null.
        JsonObject found = null;
        for (JsonObject message : sent("MESSAGE_TYPE_DATA")) {
            if (dataType.equals(message.get("dataType").getAsString()) && message.get("data").getAsString().contains(text)) {
                found = message;
            }
        }
        return found;
    }

    private void ack(JsonObject message) {
        // Built as the hub's reply: the quoted token is what ties this acknowledgement to one
        // upload.
        hub("{\"token\":\"" + message.get("token").getAsString()
                + "\",\"messageType\":\"MESSAGE_TYPE_ACKNOWLEDGEMENT\",\"versionName\":\"1.5.2\"}");
    }

    private static HhvPaymentResult result(int tripId) {
        return data().getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", tripId);
    }

    private static HhvLog log(JsonObject upload) {
        // Takes the logId of the first entry in the upload's data, so it only identifies uploads
        // whose first log is the one wanted.
        String id = data(upload).get(0).getAsJsonObject().get("logId").getAsString();
        return data().getDatabaseHelper().findObject(HhvLog.class, "logId", id);
    }

    @Test
    public void uploadSendsResultsAndAckShowsUploadedThenConnected() {
        start();
        connect();
        // A fare of 0, so the single tap on the payment button completes the trip.
        hub(riders(rider(7, 0)));
        click(R.id.button_payment);
        idleFor(3);
        assertEquals("LANDING", screen());
        assertEquals(app().getString(R.string.text_upload_payment_single), text(R.id.text_body_landing));
        JsonObject upload = upload("DATA_TYPE_HHV_PAYMENT_RESULT_ARRAY", "PAYMENT_COMPLETE");
        assertEquals(7, data(upload).get(0).getAsJsonObject().get("tripId").getAsInt());
        // The upload's token stays in preferences until the hub acknowledges it.
        assertTrue(data().getPreferencesHelper().contains(upload.get("token").getAsString()));
        ack(upload);
        assertEquals(0, riderCount());
        assertNull(result(7));
        assertEquals(app().getString(R.string.text_payment_uploaded_single), text(R.id.text_body_landing));
        idleFor(3);
        // Three seconds after the uploaded text, the landing screen goes back to waiting for
        // payment information.
        assertEquals(app().getString(R.string.msg_waiting_payment_info), text(R.id.text_sub_landing));
    }

    /** Riders 7 and 8: 8 (no fare) is paid, then 7 flagged no-show, which starts the upload. */
    private void payEightAndFlagSeven() {
        start();
        connect();
        hub(riders(rider(7, 325), rider(8, 0)));
        // Row 1 is rider 8, the one with no fare, so its payment completes at once.
        row(R.id.recycler_group_pickup, 1).performClick();
        idle();
        click(R.id.button_payment);
        idleFor(3);
        // Logged before the flag, so this error belongs to an upload separate from the one for
        // "second".
        Timber.e("first");
        idle();
        row(R.id.recycler_group_pickup, 0).findViewById(R.id.image_group_ellipsis_list).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_item_no_show).performClick();
        idle();
    }

    @Test
    public void ridersArrivingWhileUploadedKeepTheirScreen() {
        payEightAndFlagSeven();
        ack(upload("DATA_TYPE_HHV_PAYMENT_RESULT_ARRAY", "PAYMENT_COMPLETE"));
        // A rider arriving after the ack must keep SINGLE_PAYMENT, even past the 3 seconds after
        // which the landing text changes in the first test.
        hub(riders(rider(9, 325)));
        assertEquals("SINGLE_PAYMENT", screen());
        idleFor(3);
        assertEquals("SINGLE_PAYMENT", screen());
    }

    @Test
    public void acksClearOnlyTheTripsAndLogsOfTheirToken() {
        payEightAndFlagSeven();
        Timber.e("second");
        idle();
        JsonObject first = upload("DATA_TYPE_HHV_LOG_ARRAY", "first");
        JsonObject second = upload("DATA_TYPE_HHV_LOG_ARRAY", "second");
        // Acknowledging the later log upload removes only its own log. The earlier log, and trip
        // 8's result from a different token, stay.
        ack(second);
        assertNull(log(second));
        assertNotNull(log(first));
        assertNotNull(result(8));
        ack(upload("DATA_TYPE_HHV_PAYMENT_RESULT_ARRAY", "PAYMENT_COMPLETE"));
        assertNull(result(8));
        // Trip 7's no-show result survives the ack of the PAYMENT_COMPLETE upload, so it was not
        // part of that upload's token.
        assertEquals("PAYMENT_INCOMPLETE_NO_SHOW", result(7).getPaymentStatus());
        assertNotNull(log(first));
        idleFor(3);
        assertEquals("GROUP_PICKUP", screen());
    }
}
