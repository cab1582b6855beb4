/*
 * Feeds single hub messages of each type to a connected app and checks the reply and the side
 * effects. Pings name the peer and are answered, rider lists are stored and acknowledged, and
 * no-show and cancelled messages clear trips. Disconnect unpairs, the encryption key is saved, and
 * error messages are logged. Messages with a wrong or missing model version, or with a body that
 * cannot be parsed, are answered with an error message. Acknowledgements carry a token showing
 * which message they answer, and lastAck reads it back.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.quatelin.data.controller.RmData;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.paymodels.models.hhv.HhvLog;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.HhvTransaction;
import com.quatelin.paymodels.models.hhv.Rider;

import org.junit.Test;

import java.util.List;

public class HubMessagesTest extends AppTest {

    /**
     * Builds a hub message with a fixed token and model version 1.5.2, the version the app
     * accepts. Data goes in as a string, and a null data argument is added as a JSON null.
     */
    private static String message(String type, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("token", "hub-token");
        message.addProperty("messageType", type);
        message.addProperty("data", data);
        message.addProperty("versionName", "1.5.2");
        return message.toString();
    }

    /**
     * Returns the token of the newest acknowledgement sent. It throws if none has been sent.
     */
    private static String lastAck() {
        List<JsonObject> acks = sent("MESSAGE_TYPE_ACKNOWLEDGEMENT");
        return acks.get(acks.size() - 1).get("token").getAsString();
    }

    @Test
    public void pingNamesPeerAndIsAnswered() {
        start();
        connect();
        // Counts the pings sent beforehand, so the check is that the hub's ping adds exactly one.
        int pings = sent("MESSAGE_TYPE_PING").size();
        hub(message("MESSAGE_TYPE_PING", "{\"deviceName\":\"Tablet 4\",\"deviceAddress\":\"02:00:00:00:00:04\"}"));
        assertEquals("Tablet 4", text(R.id.text_paired_device));
        assertEquals(app().getString(R.string.label_status_connected), text(R.id.text_paired_device_status));
        assertEquals(pings + 1, sent("MESSAGE_TYPE_PING").size());
    }

    @Test
    public void ridersAreStoredAckedAndOpenTheirScreen() {
        start();
        connect();
        hub(riders(rider(7, 325)));
        assertEquals("SINGLE_PAYMENT", screen());
        // The acknowledgement echoes the token of the riders message.
        assertEquals("riders-token", lastAck());
        assertEquals(app().getString(R.string.snack_got_trip), snackbar());
        // Each rider gets a pending payment result keyed by trip id.
        HhvPaymentResult result = data().getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", 7);
        assertEquals("PAYMENT_PENDING", result.getPaymentStatus());
        assertEquals(1, data().getDatabaseHelper().count(HhvTransaction.class));
        // A second list of two riders replaces the first. Two riders and two results remain, not
        // three, and the screen switches to group pickup.
        hub(riders(rider(8, 100), rider(9, 200)));
        assertEquals("GROUP_PICKUP", screen());
        assertEquals(2, riderCount());
        assertEquals(2, data().getDatabaseHelper().count(HhvPaymentResult.class));
    }

    @Test
    public void noShowClearsTripAndAcks() {
        start();
        connect();
        hub(riders(rider(8, 100), rider(9, 200)));
        // No-show data is the trip id as text, here 8.
        hub(message("MESSAGE_TYPE_NO_SHOW", "8"));
        // This acknowledgement's token is the message type, not the hub-token sent.
        assertEquals("MESSAGE_TYPE_NO_SHOW", lastAck());
        assertNull(data().getDatabaseHelper().findObject(Rider.class, "tripId", 8));
        assertNull(data().getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", 8));
        assertEquals(1, riderCount());
    }

    @Test
    public void disconnectAcksAndUnpairs() {
        start();
        connect();
        hub(message("MESSAGE_TYPE_DISCONNECT", null));
        // Disconnect is acknowledged with the fixed token DISCONNECT_MESSAGE. The paired device is
        // then cleared and the status falls back to INITIALISED.
        assertEquals("DISCONNECT_MESSAGE", lastAck());
        assertNull(RmData.instance().getPairedDevice());
        assertEquals("INITIALISED", RmData.instance().getStatus());
    }

    @Test
    public void cancelledClearsAllAndShowsCount() {
        start();
        connect();
        hub(riders(rider(8, 100), rider(9, 200)));
        hub(message("MESSAGE_TYPE_CANCELLED", null));
        assertEquals("LANDING", screen());
        assertEquals(0, riderCount());
        assertEquals(0, data().getDatabaseHelper().count(HhvPaymentResult.class));
        assertEquals(app().getString(R.string.msg_waiting_payment_info), text(R.id.text_sub_landing));
        // The snackbar uses the plural form with the count 2, the number of riders cleared.
        assertEquals(app().getString(R.string.snack_payment_cancelled_multiple, 2), snackbar());
    }

    @Test
    public void encryptionKeyIsStoredAndErrorLogged() {
        start();
        connect();
        hub(message("MESSAGE_TYPE_ENCRYPTION_KEY", "k3y"));
        // The key is kept in shared preferences under ENCRYPTION_KEY_PREFS_KEY.
        assertEquals("k3y", data().getPreferencesHelper().getSharedPreferenceString("ENCRYPTION_KEY_PREFS_KEY", null));
        hub(message("MESSAGE_TYPE_ERROR", "hub failed"));
        // An error message from the hub is stored as one log row.
        assertEquals(1, data().getDatabaseHelper().count(HhvLog.class));
    }

    @Test
    public void wrongVersionAndBadJsonAreAnsweredWithError() {
        start();
        connect();
        // Changing only the version to 1.4.0 is enough to get an error reply naming both versions.
        hub(message("MESSAGE_TYPE_PING", "{}").replace("1.5.2", "1.4.0"));
        hub("not json");
        // Dropping versionName makes the error text report the version as null.
        hub(message("MESSAGE_TYPE_PING", "{}").replace(",\"versionName\":\"1.5.2\"", ""));
        // A trip id that is not a number counts as a bad format, just like the unparseable body.
        hub(message("MESSAGE_TYPE_NO_SHOW", "eight"));
        List<JsonObject> errors = sent("MESSAGE_TYPE_ERROR");
        // Each of the four bad messages gets exactly one error reply, in the order sent.
        assertEquals(4, errors.size());
        // The error reply reuses the token of the message that failed.
        assertEquals("hub-token", errors.get(0).get("token").getAsString());
        assertTrue(errors.get(0).get("data").getAsString().contains("Incompatible version of the models : 1.4.0"));
        assertTrue(errors.get(0).get("data").getAsString().contains("Expected version 1.5.2"));
        assertTrue(errors.get(1).get("data").getAsString().contains("Bad message format"));
        assertTrue(errors.get(2).get("data").getAsString().contains("Incompatible version of the models : null"));
        assertTrue(errors.get(3).get("data").getAsString().contains("Bad message format"));
    }
}
