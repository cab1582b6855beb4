/*
 * Covers the payment media reached from single payment: cash, trail pass, tokens and smartcard,
 * plus smartcard manual input. Each test starts from a trip fed by the hub and opens a medium,
 * either through the options list or by loading its fragment directly. It then enters a payment
 * and reads the trip's stored payments, printed as medium and amount in cents. Amount fields are
 * read as dollars and cents, and blank or bare entries count as zero. Tokens step between one and
 * the count that covers the fare. A trail pass needs a validation tap first. A smartcard pays only
 * after a read that matches the rider's card, and not when the balance is too low.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.hhv.ui.smartcardmanualinput.SmartcardManualInputFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class PaymentMediaTest extends AppTest {

    @Test
    public void optionsOpenCashTrailPassAndTokensButNotSmartcard() {
        trip(rider(7, 325));
        click(R.id.button_payment);
        assertEquals("PAYMENT_OPTION", screen());
        // The first three options open these screens in order. Each time, the primary toolbar icon
        // returns to the options list.
        String[] screens = {"PAYMENT_CASH", "PAYMENT_TRAIL_PASS", "PAYMENT_TOKEN"};
        for (int i = 0; i < screens.length; i++) {
            tap(option(i));
            assertEquals(screens[i], screen());
            activity.mivToolbarPrimary.performClick();
            idle();
        }
        // The fourth row is the smartcard. It is disabled, so tapping it leaves the screen on
        // options.
        assertEquals("SMARTCARD", ((TextView) row(3).findViewById(R.id.text_view_payment_medium_list)).getText().toString());
        assertFalse(option(3).isEnabled());
        tap(option(3));
        assertEquals("PAYMENT_OPTION", screen());
    }

    @Test
    public void cashPaysTheTypedAmountToTheNearestCent() {
        trip(rider(7, 420));
        open(0);
        // The field starts at the whole fare: 420 cents is shown as 4.20.
        assertEquals("4.20", text(R.id.edit_enter_amount));
        assertEquals("Pay $4.20", text(R.id.button_pay_cash));
        ((EditText) view(R.id.edit_enter_amount)).setText("2.1");
        // Typing 2.1 shows $2.10 on the button and stores 210 cents.
        assertEquals("Pay $2.10", text(R.id.button_pay_cash));
        click(R.id.button_pay_cash);
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals("Cash payment of $2.10 added", snackbar());
        // The fare left drops from $4.20 to $2.10.
        assertEquals("$2.10", text(R.id.text_price));
        assertEquals("[CashFare 210]", payments(7).toString());
    }

    @Test
    public void anEmptyOrBareCashFieldReadsAsZero() {
        trip(rider(7, 325));
        open(0);
        // An empty field, a lone dot and a lone minus all read as zero.
        for (String typed : new String[] {"", ".", "-"}) {
            ((EditText) view(R.id.edit_enter_amount)).setText(typed);
            assertEquals("Pay $0.00", text(R.id.button_pay_cash));
        }
        ((EditText) view(R.id.edit_enter_amount)).setText("");
        // Paying from an empty field stores a cash payment of 0 cents rather than refusing.
        click(R.id.button_pay_cash);
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals("[CashFare 0]", payments(7).toString());
    }

    @Test
    public void tokensCountInTwosAndPay() {
        trip(rider(7, 500));
        open(2);
        // Tokens start at one, with minus disabled. At $2.00 each, two tokens show $4.00.
        assertEquals("1", text(R.id.text_token_no));
        assertFalse(view(R.id.image_minus).isEnabled());
        tap(view(R.id.image_plus));
        assertEquals("$4.00", text(R.id.text_price_token));
        tap(view(R.id.image_minus));
        assertEquals("Pay $2.00", text(R.id.button_pay_tokens));
        click(R.id.button_pay_tokens);
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals("[Token 200]", payments(7).toString());
    }

    @Test
    public void tokensStopAtOneAndOnceTheyCoverTheFare() {
        trip(rider(7, 400));
        open(2);
        // With a 400-cent fare, minus at one does nothing and the count stays at one.
        tap(view(R.id.image_minus));
        assertEquals("1", text(R.id.text_token_no));
        tap(view(R.id.image_plus));
        // Two tokens cover 400 cents, so plus is disabled and a further tap leaves the count at
        // two.
        assertFalse(view(R.id.image_plus).isEnabled());
        tap(view(R.id.image_plus));
        assertEquals("2", text(R.id.text_token_no));
        tap(view(R.id.image_minus));
        assertTrue(view(R.id.image_plus).isEnabled());
        assertFalse(view(R.id.image_minus).isEnabled());
        assertEquals("$2.00", text(R.id.text_price_token));
    }

    @Test
    public void trailPassPaysOnlyOnceValidated() {
        trip(rider(7, 500));
        open(1);
        // The trail pass button offers $4.25 against a 500-cent fare.
        assertEquals("Pay $4.25", text(R.id.btn_trail_pass_submit));
        // Submitting before the validation tap keeps the screen unchanged.
        tap(view(R.id.btn_trail_pass_submit));
        assertEquals("PAYMENT_TRAIL_PASS", screen());
        tap(view(R.id.image_valid_trail_pass));
        tap(view(R.id.btn_trail_pass_submit));
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals("Trail pass payment of $4.25 added", snackbar());
        assertEquals("[TrailPass 425]", payments(7).toString());
    }

    @Test
    public void aTripTakesOneTrailPass() {
        trip(rider(7, 500), rider(8, 500));
        // Two riders open group pickup, and row 0 opens trip 7.
        tap(row(R.id.recycler_group_pickup, 0));
        open(1);
        tap(view(R.id.image_valid_trail_pass));
        tap(view(R.id.btn_trail_pass_submit));
        // A second trail pass for trip 7 is refused with a toast, and the screen stays on options.
        open(1);
        assertEquals("PAYMENT_OPTION", screen());
        assertEquals("This trip already has a trail pass payment", ShadowToast.getTextOfLatestToast());
        // Loading group pickup directly returns to the list. Trip 8 can still take its own trail
        // pass.
        activity.loadFragment("GROUP_PICKUP", false, new Bundle());
        idle();
        tap(row(R.id.recycler_group_pickup, 1));
        open(1);
        assertEquals("PAYMENT_TRAIL_PASS", screen());
        assertEquals("[TrailPass 425]", payments(7).toString());
        assertEquals("[]", payments(8).toString());
    }

    @Test
    public void smartcardPaysAfterTheRidersCardIsRead() {
        trip(rider(7, 325));
        activity.loadFragment("PAYMENT_SMARTCARD", true, fare(7, 325));
        idle();
        assertFalse(view(R.id.button_pay_smartcard).isEnabled());
        activity.card = "4111111111111111"; // left by an earlier read: a read with no number hands on none
        // A read that ends in an unknown EMV card leaves paying disabled, even though card still
        // holds the rider's number.
        activity.startNfcReadCard();
        activity.unknownEmvCard("no EMV application");
        activity.finishNfcReadCard();
        assertFalse(view(R.id.button_pay_smartcard).isEnabled());
        // A different number fails with a mismatch snackbar and paying stays disabled.
        activity.card = "4111111111111112";
        activity.finishNfcReadCard();
        idle();
        assertEquals("The cards don't match", snackbar());
        assertFalse(view(R.id.button_pay_smartcard).isEnabled());
        // Only the rider's own card number enables paying.
        activity.card = "4111111111111111";
        activity.finishNfcReadCard();
        assertTrue(view(R.id.button_pay_smartcard).isEnabled());
        ((EditText) view(R.id.edit_price_smartcard)).setText(".");
        // A lone dot in the amount reads as $0.00.
        assertEquals("Pay $0.00", ((TextView) view(R.id.button_pay_smartcard)).getText().toString());
        ((EditText) view(R.id.edit_price_smartcard)).setText("2.50");
        // Typing 2.50 stores 250 cents.
        click(R.id.button_pay_smartcard);
        assertEquals("SINGLE_PAYMENT", screen());
        assertEquals("[SmartCard 250]", payments(7).toString());
    }

    @Test
    public void smartcardRefusesABalanceBelowTheLimit() {
        // Rewrites the rider's balance in the JSON from 1250 to -1000 before the trip is fed.
        trip(rider(7, 325).replace("\"balance\":1250", "\"balance\":-1000"));
        activity.loadFragment("PAYMENT_SMARTCARD", true, fare(7, 325));
        idle();
        activity.card = "4111111111111111";
        activity.finishNfcReadCard();
        // A matching read with this balance brings up a dialog and keeps paying disabled. The
        // footer button then dismisses the dialog.
        assertTrue(RmDialogController.getDialog().isShowing());
        assertFalse(view(R.id.button_pay_smartcard).isEnabled());
        RmDialogController.getDialog().findViewById(com.quatelin.dialogs.R.id.footer_btn).performClick();
    }

    @Test
    public void manualInputReadsTheFarePrice() {
        trip(rider(7, 325));
        // A fare price of 275 differs from the 325 fare in the arguments, so the check shows which
        // one the fragment reads.
        data().getPreferencesHelper().setSharedPreferenceInt("FarePrice", 275);
        activity.loadFragment("SMARTCARD_MANUAL_INPUT", true, fare(7, 325));
        idle();
        assertEquals("SMARTCARD_MANUAL_INPUT", screen());
        assertEquals(275, ((SmartcardManualInputFragment) fragment()).farePrice);
    }

    /**
     * Starts unconnected and feeds the riders: one rider opens single payment, more open group
     * pickup.
     */
    private void trip(String... riders) {
        start();
        hub(riders(riders));
    }

    /**
     * Builds the arguments for fragments loaded directly: the trip id, and the fare in cents under
     * FARE_BALANCE_KEY.
     */
    private static Bundle fare(int tripId, long fare) {
        Bundle args = new Bundle();
        args.putInt("CURRENT_TRIP_KEY", tripId);
        args.putLong("FARE_BALANCE_KEY", fare);
        return args;
    }

    /** From single payment, the payment options' row at this position. */
    private void open(int position) {
        click(R.id.button_payment);
        tap(option(position));
    }

    private View row(int position) {
        return row(R.id.recycler_payment_mediums, position);
    }

    /**
     * The blue rectangle inside a row is the tap target for that payment option.
     */
    private View option(int position) {
        return row(position).findViewById(R.id.image_blue_rectangle);
    }
}
