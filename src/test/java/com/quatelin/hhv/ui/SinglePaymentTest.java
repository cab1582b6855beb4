/*
 * Checks the single payment screen for one trip: the rider details it shows, the toolbar menu
 * flags and their undo snackbars, cancellation, and completion. Completing a trip shows a success
 * dialog. Between two and three seconds of idle time later, the result is marked complete. The app
 * then returns to group pickup while other riders remain, or to landing with an upload when none
 * do. The fare left is the fare less the payments made, floored at zero, and the payment button's
 * label follows it.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;

import org.junit.Test;

import java.util.List;

public class SinglePaymentTest extends AppTest {

    @Test
    public void showsTheTripAndItsLinks() {
        start();
        hub(riders(rider(7, 325)));
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals("Ann Rider7", text(R.id.text_customer_name));
        assertEquals("Card no: 4111111111111111", text(R.id.text_cardNo));
        assertEquals("$3.25", text(R.id.text_price));
        assertEquals("12 Elm St", text(R.id.text_pickup_address));
        assertEquals("400 Main St", text(R.id.text_drop_off_address));
        assertEquals("2 guests", text(R.id.text_guest_count));
        assertEquals("1 attendant", text(R.id.text_attendant_count));
        assertTrue(shown(R.id.text_required_attendant));
        // The transactions link is hidden until a payment exists.
        assertFalse(shown(R.id.text_view_transactions));
        assertTrue(shown(R.id.button_comments));
        click(R.id.button_comments);
        assertEquals("COMMENTS", screen());
        // Back from comments returns to single payment.
        activity.onBackPressed();
        idle();
        payCash("1.25");
        // Paying $1.25 of the $3.25 fare leaves $2.00 and shows the transactions link.
        assertEquals("$2.00", text(R.id.text_price));
        assertTrue(shown(R.id.text_view_transactions));
        click(R.id.text_view_transactions);
        assertEquals("PAYMENT_TRANSACTION", screen());
    }

    @Test
    public void menuFlagsTheTripAndCancels() {
        start();
        connect();
        hub(riders(rider(7, 325)));
        // The no-show flag sets the status, shows the non-payment label, and turns the button into
        // "Send payment update".
        menu(R.id.menu_item_no_show);
        assertEquals("PAYMENT_INCOMPLETE_NO_SHOW", status(7));
        assertTrue(shown(R.id.text_toolbar_non_payment_action));
        assertEquals("Send payment update", text(R.id.button_payment));
        // The snackbar action undoes the flag, returning the status to PAYMENT_PENDING and the
        // label to "Payment options".
        snackAction();
        assertEquals("PAYMENT_PENDING", status(7));
        assertEquals("Payment options", text(R.id.button_payment));
        menu(R.id.menu_item_change_guest_attendant);
        assertEquals("PAYMENT_INCOMPLETE_GUEST_CHANGE", status(7));
        snackAction();
        menu(R.id.menu_item_fare_update);
        // Choosing remove on a fare-update flag asks through a snackbar first, and the flag stays
        // until the action is clicked.
        menu(R.id.menu_item_fare_update_remove);
        assertEquals("Remove this flag?", snackbar());
        assertEquals("PAYMENT_INCOMPLETE_FARE_UPDATE", status(7));
        snackAction();
        assertEquals("PAYMENT_PENDING", status(7));
        // The cancel dialog's footer confirms the cancellation. Confirming returns to landing with
        // no riders and sends exactly one cancelled message.
        menu(R.id.menu_item_cancel_payment);
        assertEquals("Cancel payment", ((TextView) RmDialogController.getDialog().findViewById(R.id.header_text)).getText().toString());
        RmDialogController.getDialog().findViewById(R.id.footer_btn).performClick();
        idle();
        assertEquals("LANDING", screen());
        assertEquals(0, riderCount());
        assertEquals(1, sent("MESSAGE_TYPE_CANCELLED").size());
    }

    @Test
    public void completingTheLastRiderUploads() {
        start();
        hub(riders(rider(7, 0)));
        // A zero fare turns the button into "Apply zero fare", and clicking it completes at once
        // with a ZeroFare payment of 0.
        assertEquals("Apply zero fare", text(R.id.button_payment));
        click(R.id.button_payment);
        assertTrue(RmDialogController.getDialog().isShowing());
        assertEquals("Payment successful", ((TextView) RmDialogController.getDialog().findViewById(R.id.header_text)).getText().toString());
        // At two seconds the status is still pending and the third second completes it, so
        // completion lands between two and three seconds after the click.
        idleFor(2);
        assertEquals("PAYMENT_PENDING", status(7));
        idleFor(1);
        assertEquals("PAYMENT_COMPLETE", status(7));
        assertEquals("LANDING", screen());
        assertEquals("Uploading 1 payment", text(R.id.text_body_landing));
        assertEquals("[ZeroFare 0]", payments(7).toString());
    }

    @Test
    public void completingOneOfTwoRidersReturnsToGroupPickup() {
        start();
        hub(riders(rider(7, 325), rider(8, 325)));
        // Row 0 is trip 7; paying its full 3.25 and completing it leaves trip 8 pending.
        row(R.id.recycler_group_pickup, 0).performClick();
        idle();
        payCash("3.25");
        click(R.id.button_payment);
        idleFor(3);
        assertEquals("PAYMENT_COMPLETE", status(7));
        assertEquals("PAYMENT_PENDING", status(8));
        assertEquals("GROUP_PICKUP", screen());
    }

    @Test
    public void fareLeftIsTheFareLessPaymentsFlooredAtZeroWithoutZeroFare() {
        start();
        hub(riders(rider(7, 500)));
        // 500 less 300 leaves $2.00. The second 300 would leave -100, which is shown as $0.00, and
        // the button becomes "Complete payment".
        payCash("3.00");
        assertEquals("$2.00", text(R.id.text_price));
        assertEquals("Payment options", text(R.id.button_payment));
        payCash("3.00");
        assertEquals("$0.00", text(R.id.text_price));
        assertEquals("Complete payment", text(R.id.button_payment));
        click(R.id.button_payment);
        idleFor(3);
        assertEquals("PAYMENT_COMPLETE", status(7));
        assertEquals("[CashFare 300, CashFare 300]", payments(7).toString());
    }

    @Test
    public void zeroFareSubmitsOnlyOnceValidated() {
        start();
        hub(riders(rider(7, 0)));
        // The zero-fare fragment is loaded directly with only the trip id.
        Bundle trip = new Bundle();
        trip.putInt("CURRENT_TRIP_KEY", 7);
        activity.loadFragment("ZEROFARE", true, trip);
        idle();
        // Submitting before the validation tap keeps the zero-fare screen; after validating,
        // submit moves on to the summary.
        tap(view(R.id.btn_zero_fare_submit));
        assertEquals("ZEROFARE", screen());
        tap(view(R.id.image_valid_zero_fare));
        tap(view(R.id.btn_zero_fare_submit));
        assertEquals("PAYMENT_SUMMARY", screen());
    }

    /**
     * Fires a toolbar menu item by id as if it were chosen, then idles so the flag applies.
     */
    private void menu(int id) {
        activity.mToolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static String status(int tripId) {
        return data().getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", tripId).getPaymentStatus();
    }

    /**
     * Clicks the last snackbar action among the shown views, then idles so its undo takes effect.
     */
    private void snackAction() {
        List<View> actions = shownViews(android.support.design.R.id.snackbar_action);
        actions.get(actions.size() - 1).performClick();
        idle();
    }
}
