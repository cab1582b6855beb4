/*
 * Drives MainActivity end to end through device paths: an NFC card tap, the Wi-Fi watchdog after a
 * failed connection, and the back button through the screen stack. Each test starts the app with
 * start(), feeds events through AppTest's helpers and Robolectric shadows, then checks screen(),
 * shown texts and the dialog RmDialogController built last. The EmvCard shadow replaces IsoDep, so
 * any ISO-DEP tag the activity opens answers with a fixed sequence of responses.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatelin.data.controller.RmData;
import com.quatelin.data.model.ConnectionInfo;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;

public class DeviceTest extends AppTest {

    /** A contactless EMV card: PPSE, application select, then the card number in track 2. */
    @Implements(IsoDep.class)
    public static class EmvCard extends ShadowIsoDep {
        /**
         * __constructor__ runs as each IsoDep is created, so every IsoDep starts with its own full
         * queue.
         */
        @Implementation
        protected void __constructor__(Tag tag) {
            HexFormat hex = HexFormat.of();
            // Queued responses answer transceive calls one by one in order; once the three are
            // used, the single response set below answers every further command.
            setTransceiveResponseQueue(new ArrayDeque<>(Arrays.asList(
                    hex.parseHex("6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101"
                            + "9000"),
                    hex.parseHex("6F118407A0000000031010A5065004564953419000"),
                    hex.parseHex("7711570F5555555555554444D28122010000009000"))));
            setTransceiveResponse(hex.parseHex("6A82"));
        }
    }

    @Test
    @Config(shadows = EmvCard.class)
    public void tappedCardReachesTheScreen() {
        // NFC is reported present both by the adapter shadow and as a package feature before
        // start(), so the activity gets an adapter in mNfcAdapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        start();
        connect();
        hub(riders(rider(7, 325)));
        shadowOf(activity.mNfcAdapter).setEnabled(true);
        // The adapter is enabled first and the activity then paused and resumed, so its resume
        // step registers for NFC against an enabled adapter.
        controller.pause().resume();
        // A mock tag with a one-byte id that offers only ISO-DEP, so the IsoDep the activity gets
        // from it is served by EmvCard.
        Tag tag = Tag.createMockTag(new byte[]{7}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        // Takes the intent wrapped in the PendingIntent the activity registered with the adapter,
        // so the tag arrives in the form the activity set up to receive.
        Intent dispatch = shadowOf(shadowOf(activity.mNfcAdapter).getIntent()).getSavedIntent();
        controller.newIntent(new Intent(dispatch).setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();
        assertEquals("5555555555554444", activity.card);
        assertEquals("SINGLE_PAYMENT", screen());
        // The rider's smartCard id in rider() is a different number from the card read, which is
        // why the screen must show the cards-don't-match text.
        assertTrue(showsText(app().getString(R.string.cards_dont_match)));
    }

    @Test
    public void wifiWatchdogTurnsWifiOnAndFailedConnectionResetsIt() {
        // Wi-Fi starts off so the next assertion shows that start() switches it on.
        wifi().setWifiEnabled(false);
        start();
        assertTrue(wifi().isWifiEnabled());
        RmData.instance().pair(new ConnectionInfo("Hub", "02:11:22:33:44:55", "pw"));
        app().sendBroadcast(new Intent("RMDATA_CONNECTION_FAILED"));
        idle();
        assertFalse(wifi().isWifiEnabled());
        assertTrue(shown(R.id.progress_scanning));
        assertEquals(app().getString(R.string.label_status_paired), text(R.id.text_paired_device_status));
        // Moves the looper clock 30 seconds so delayed work comes due; Wi-Fi must be on again and
        // RmData connected within that span.
        idleFor(30);
        assertTrue(wifi().isWifiEnabled());
        assertEquals("CONNECTED", RmData.instance().getStatus());
        assertEquals(app().getString(R.string.msg_waiting_payment_info), text(R.id.text_sub_landing));
        assertFalse(shown(R.id.progress_scanning));
    }

    @Test
    public void backPopsAsksToCancelPaymentAndFinishesOnLanding() {
        start();
        click(R.id.button_landing_action);
        assertEquals("QR_SCAN", screen());
        back();
        assertEquals("LANDING", screen());
        connect();
        hub(riders(rider(7, 325)));
        // With a rider loaded, back keeps SINGLE_PAYMENT and instead shows the dialog asking to
        // cancel the payment.
        back();
        assertEquals("SINGLE_PAYMENT", screen());
        RmDialog dialog = RmDialogController.getDialog();
        assertTrue(dialog.isShowing());
        TextView header = dialog.findViewById(com.quatelin.dialogs.R.id.header_text);
        assertEquals(app().getString(R.string.dialog_cancel_payment), header.getText().toString());
        // Pressing the dialog's footer button leads back to LANDING without finishing; only a back
        // from LANDING finishes the activity.
        dialog.findViewById(com.quatelin.dialogs.R.id.footer_btn).performClick();
        idle();
        assertEquals("LANDING", screen());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    private void back() {
        // Calls onBackPressed directly instead of sending a key event, then idles so the work it
        // posts, such as fragment changes, completes.
        activity.onBackPressed();
        idle();
    }

    private boolean showsText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window, so text in any view of the activity counts, including the
        // snackbar.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
