/*
 * Robolectric tests of a trip's payment screens for one rider (id 7), whose fare the hub sends in
 * cents. Each test starts, connects and receives the rider through startWithRider, then pays
 * through the payment option rows with pay() or payCash(). It checks the screens against the
 * HhvTransaction and HhvPaymentResult stored for trip 7. The helpers share the app state that
 * AppTest drives.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.HhvTransaction;

import org.junit.Test;

import java.util.List;

public class TripDetailsTest extends AppTest {

    @Test
    public void commentsShowTheTripsComments() {
        // A fare of 325 cents, which is why the price reads $3.25 once the payments are cleared.
        startWithRider(325);
        click(R.id.button_comments);
        assertEquals("COMMENTS", screen());
        assertEquals("Side door", text(R.id.text_comments));
    }

    @Test
    public void transactionsListRemoveAndClearPayments() {
        startWithRider(325);
        payCash("1.00");
        payCash("0.50");
        click(R.id.text_view_transactions);
        assertEquals("PAYMENT_TRANSACTION", screen());
        assertEquals("CashFare", rowText(0, R.id.text_payment_transaction));
        assertEquals("$1.00", rowText(0, R.id.text_payment_amount_transaction));
        assertEquals("$0.50", rowText(1, R.id.text_payment_amount_transaction));

        View close = row(R.id.recycler_view_transaction, 0).findViewById(R.id.image_close_transaction);
        close.performClick();
        // A second click on the same row before it has gone must not remove a second payment:
        // afterwards one payment is left, the 50-cent one.
        close.performClick(); // again, before the row has gone
        idle();
        assertEquals(1, payments().size());
        // Amounts are stored in cents: payCash("0.50") is kept as 50.
        assertEquals(50, (int) payments().get(0).amount);
        assertEquals(1, ((RecyclerView) view(R.id.recycler_view_transaction)).getAdapter().getItemCount());

        click(R.id.text_clear_transactions);
        assertEquals(0, payments().size());
        assertEquals("SINGLE_PAYMENT", screen());
        // With no payments left the screen falls back to the full fare, 325 cents shown as $3.25.
        assertEquals("$3.25", text(R.id.text_price));
    }

    @Test
    public void summaryTotalsEachMediumAndFinishCompletes() {
        startWithRider(1000);
        payCash("1.00");
        pay(1, R.id.image_valid_trail_pass, R.id.btn_trail_pass_submit);
        pay(2, R.id.button_pay_tokens);
        pay(0, R.id.button_pay_cash);
        Bundle trip = new Bundle();
        trip.putInt("CURRENT_TRIP_KEY", 7);
        // Loads the summary directly, passing trip 7 under CURRENT_TRIP_KEY so that the summary
        // totals that trip's payments.
        activity.loadFragment("PAYMENT_SUMMARY", BaseActivity.ADD_FRAG_BACKSTACK, trip);
        idle();
        assertEquals("Ann Rider7", text(R.id.text_cust_name_payment_type));
        assertEquals("Balance: $12.50", text(R.id.text_current_balance));
        // The three splits add up to the 1000-cent fare: $3.75 + $4.25 + $2.00 = $10.00.
        assertEquals("$3.75", text(R.id.text_cash_split_amount));
        assertEquals("$4.25", text(R.id.text_trail_split_amount));
        assertEquals("1 tokens at $2.00", text(R.id.text_token_split));
        assertEquals("$2.00", text(R.id.text_token_split_amount));
        assertFalse(shown(R.id.text_smart_split_amount));

        click(R.id.button_finish_transaction);
        HhvPaymentResult result = data().getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", 7);
        assertEquals("PAYMENT_COMPLETE", result.getPaymentStatus());
    }

    /**
     * Fare in cents. The hub's single rider leads straight to SINGLE_PAYMENT, which each caller
     * takes as its starting point.
     */
    private void startWithRider(long fare) {
        start();
        connect();
        hub(riders(rider(7, fare)));
        assertEquals("SINGLE_PAYMENT", screen());
    }

    /** Single payment's options: the option's row, then the buttons of its payment screen. */
    private void pay(int option, int... buttons) {
        // The option index is the row's position in recycler_payment_mediums. idle() lets the
        // chosen payment screen settle before its buttons are clicked.
        click(R.id.button_payment);
        row(R.id.recycler_payment_mediums, option).findViewById(R.id.image_blue_rectangle).performClick();
        idle();
        for (int button : buttons) {
            click(button);
        }
    }

    /**
     * Reads the stored transaction of trip 7, so callers see what was saved rather than what is on
     * screen.
     */
    private List<HhvPayment> payments() {
        return data().getDatabaseHelper().findObject(HhvTransaction.class, "tripId", 7).mHhvPayments;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(R.id.recycler_view_transaction, position).findViewById(id)).getText().toString();
    }
}
