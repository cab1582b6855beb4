/*
 * Drives the group pickup screen, which opens when the hub sends more than one rider. It covers
 * the rows, the per-row popup flags, the cancel dialog, and the hand-off to single payment and
 * back. A trip counts as done once it is paid or flagged. When every row is done, the app moves to
 * the landing screen and uploads one payment result per trip, in row order. Each test starts the
 * app, connects and feeds riders through the AppTest helpers, then reads views, stored rows and
 * sent messages.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.TimeZone;

public class GroupPickupTest extends AppTest {

    /**
     * Captures the default zones when the test object is built, so restoreZone can put them back.
     * The pickup time text depends on the default zone, as the first test shows.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final DateTimeZone jodaZone = DateTimeZone.getDefault();

    /**
     * Runs after each test, so the Denver zone set below does not carry into later tests.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    @Test
    public void rowsOpenPaymentsAndFlagsUploadOnceAllAreDone() {
        // Both the java.util and Joda defaults are pinned to Denver, so the rider's pickup instant
        // renders as 8:30 on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Denver"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/Denver"));
        start();
        connect();
        hub(riders(rider(7, 325), rider(8, 0)));
        assertEquals("GROUP_PICKUP", screen());
        assertEquals("2 customers", text(R.id.text_group_pickup_rider_count));
        assertEquals("Ann Rider7", rowText(0, R.id.text_group_rider_name_list));
        // A fare of 325 cents shows as $3.25.
        assertEquals("$3.25", rowText(0, R.id.text_group_payment_amount_list));
        assertEquals(R.drawable.ic_empty_checkbox, icon(0));
        String pickup = text(R.id.text_group_pickup_time);
        // Only the leading 8:30 is pinned; the rest of the formatted text is left free.
        assertTrue(pickup, pickup.startsWith("8:30"));

        // The second row is rider 8 with a zero fare. Opening it leads to single payment, which
        // shows the same pickup time.
        row(1).performClick();
        idle();
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals(pickup, text(R.id.text_pickup_time));
        click(R.id.button_payment);
        // Three seconds cover the success dialog's delay before the screen returns to group
        // pickup.
        idleFor(3);
        assertEquals("GROUP_PICKUP", screen());
        // A paid row shows the paid label in place of the amount, along with the paid-check icon.
        assertTrue(row(1).findViewById(R.id.text_group_payment_paid).isShown());
        assertFalse(row(1).findViewById(R.id.text_group_payment_amount_list).isShown());
        assertEquals(R.drawable.ic_paid_check, icon(1));

        // Flagging the last open row as no-show leaves every trip done. The screen switches to
        // landing and the upload of both results starts.
        flag(0, R.id.linear_item_no_show);
        assertEquals("LANDING", screen());
        assertEquals("Uploading 2 payments", text(R.id.text_body_landing));
        List<JsonObject> uploads = sent("MESSAGE_TYPE_DATA");
        JsonArray results = data(uploads.get(uploads.size() - 1));
        // Results follow row order: row 0 (trip 7) is no-show and row 1 (trip 8) is complete.
        assertEquals("PAYMENT_INCOMPLETE_NO_SHOW", results.get(0).getAsJsonObject().get("paymentStatus").getAsString());
        assertEquals("PAYMENT_COMPLETE", results.get(1).getAsJsonObject().get("paymentStatus").getAsString());
    }

    @Test
    public void cancelPickupClearsEveryTrip() {
        start();
        connect();
        hub(riders(rider(7, 325), rider(8, 400)));
        // The secondary toolbar button opens the cancel confirmation, and its footer button
        // confirms it.
        activity.mbtnToolbarSecondary.performClick();
        assertTrue(RmDialogController.getDialog().isShowing());
        RmDialogController.getDialog().findViewById(R.id.footer_btn).performClick();
        idle();
        assertEquals("LANDING", screen());
        assertEquals(0, riderCount());
        assertEquals(0, data().getDatabaseHelper().count(HhvPaymentResult.class));
        // Confirming clears the riders and stored results, sends exactly one cancelled message,
        // and shows the waiting text.
        assertEquals(1, sent("MESSAGE_TYPE_CANCELLED").size());
        assertEquals(app().getString(R.string.msg_waiting_payment_info), text(R.id.text_sub_landing));
    }

    @Test
    public void allTripsCheckWaitsUntilEveryTripIsFlagged() {
        start();
        connect();
        hub(riders(rider(7, 325), rider(8, 400), rider(9, 500)));
        // The change-guest and fare-update flags each mark their row with a different icon. The
        // screen stays as long as any row is open, and the third flag completes the set of three
        // uploads.
        flag(0, R.id.linear_item_change_guest);
        assertEquals("GROUP_PICKUP", screen());
        assertEquals(R.drawable.ic_task_blue, icon(0));
        flag(1, R.id.linear_item_fare_update);
        assertEquals("GROUP_PICKUP", screen());
        assertEquals(R.drawable.ic_task_green, icon(1));
        flag(2, R.id.linear_item_no_show);
        assertEquals("LANDING", screen());
        assertEquals("Uploading 3 payments", text(R.id.text_body_landing));
    }

    /** Opens the row's popup and picks one of its flags. */
    private void flag(int position, int option) {
        // The ellipsis icon opens a popup window. The option is found in the latest popup's
        // content and clicked, then idle lets the flag take effect.
        row(position).findViewById(R.id.image_group_ellipsis_list).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        idle();
    }

    private View row(int position) {
        return row(R.id.recycler_group_pickup, position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the status drawable was created from, so icons are compared by
     * resource rather than by pixels.
     */
    private int icon(int position) {
        ImageView status = row(position).findViewById(R.id.image_transaction_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }
}
