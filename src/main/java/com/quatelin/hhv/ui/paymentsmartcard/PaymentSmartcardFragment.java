/*
 * Takes a smartcard fare for the rider on the current trip. onCreateView injects dependencies,
 * attaches the presenter, finds the Rider by the "CURRENT_TRIP_KEY" trip id, shows the
 * "FARE_BALANCE_KEY" fare and the rider's balance, and leaves Pay disabled. onNewReadCard enables
 * Pay only if the card read matches the rider's card and the balance is not below
 * BaseActivity.NEGATIVE_BALANCE, then previews the balance less the entered amount. Typing
 * relabels Pay through amountToPay; tapping Pay saves an HhvPayment on the trip's HhvTransaction
 * and opens "SINGLE_PAYMENT". onStop detaches the presenter.
 */
package com.quatelin.hhv.ui.paymentsmartcard;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.debugger.RmDebugger;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.utils.HhvDialogs;
import com.quatelin.hhv.utils.MathUtil;
import com.quatelin.hhv.utils.SnackBars;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvTransaction;
import com.quatelin.paymodels.models.hhv.Rider;

import java.util.Objects;

import javax.inject.Inject;

public class PaymentSmartcardFragment
        extends BaseFragment
        implements PaymentSmartcardView
{
    @BindView(R.id.button_pay_smartcard) Button mPayBtn;
    @BindView(R.id.edit_price_smartcard) EditText mPrice;
    @BindView(R.id.text_balance_smartcard) TextView mBalance;
    @BindView(R.id.text_tap_to_pay) TextView mTapToPay;
    @BindView(R.id.image_smartcard_large) ImageView mSmartcardLarge;
    @Inject PaymentSmartcardPresenter mPaymentSmartcardPresenter;
    @Inject DataManager mDataManager;

    /**
     * Rider for the trip named in the arguments, set in onCreateView and read again on each card
     * read.
     */
    private Rider mRider;



    public PaymentSmartcardFragment() {
    }

    @Override
    public String tag() {
        return "PAYMENT_SMARTCARD";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // Injection must run first, since mPaymentSmartcardPresenter and mDataManager are null
        // until it does.
        activityComponent().inject(this);
        mPaymentSmartcardPresenter.attachView(this);
        getBase().showToolbar();
        getBase().lockNavDrawer();
        getBase().setTitle(getString(R.string.title_smartcard));
        View view = inflater.inflate(R.layout.fragment_payment_smartcard, container, false);
        ButterKnife.bind(this, view);
        // A missing arguments Bundle becomes an empty one, so the reads below fall back to their
        // defaults instead of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // -1 is used when no trip id was passed.
        int tripId = args.getInt("CURRENT_TRIP_KEY", -1);
        mRider = mDataManager.getDatabaseHelper().findObject(Rider.class, "tripId", tripId);
        // Balance and fare are held in cents, as the NEGATIVE_BALANCE check below (-$9.00) reads.
        Long balance = (long) mRider.balance;
        // A missing FARE_BALANCE_KEY reads as 0, so the field and button then show a zero fare.
        float fare = MathUtil.getFareInDollars(args.getLong("FARE_BALANCE_KEY"));
        mPrice.setText(getString(R.string.cash_amount_only, fare));
        mBalance.setText(getString(R.string.balance_amount, "$",
                MathUtil.getFareInDollars(balance)));
        // Focus plus a cursor at the end let the user edit the fare at once.
        mPrice.requestFocus();
        mPrice.setSelection(mPrice.getText().length());
        mPayBtn.setText(getString(R.string.action_pay, "$", fare));
        mPayBtn.setEnabled(false); // It will be enabled at onNewReadCard method
        mPrice.setGravity(Gravity.END);
        // ADJUST_PAN pans the window so the focused price field stays visible above the soft
        // keyboard.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        // Each text change re-reads the whole field, so the Pay label follows the typed amount.
        mPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amountToPay();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Back returns to the option screen, replacing this one instead of stacking it.
        getBase().mivToolbarPrimary.setOnClickListener(
                v -> getBase().loadFragment(
                        "PAYMENT_OPTION", BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments()
                )
        );
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the attachView call in onCreateView.
        mPaymentSmartcardPresenter.detachView();
    }

    /**
     * Relabels Pay from the field text; converting to cents and back means the label shows the
     * amount as MathUtil rounds it, not the raw text. Text that is not a number, an empty string
     * or "." makes Float.parseFloat throw.
     */
    public void amountToPay() {
        // "$" is stripped and empty text or a lone "." parses as 0, e.g. "$2.50" becomes 2.5.
        String text = mPrice.getText().toString().replace("$", "");
        long payment = MathUtil.getFareInCents(Float.parseFloat(text.equals("") || text.equals(".") ? "0" : text));
        mPayBtn.setText(getString(R.string.action_pay, "$",MathUtil.getFareInDollars(payment)));
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NEW_CARD_READ_ACTION");
    }

    /**
     * Records the entered amount as a smartcard payment on the current trip, then opens the
     * single-payment screen. When arguments exist, "LAST_PAYMENT_KEY" is written into the
     * fragment's own Bundle, which is also passed on.
     */
    @OnClick(R.id.button_pay_smartcard)
    public void paySmartcard() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String text = mPrice.getText().toString().replace("$", "");
        // Same parse as amountToPay, so the stored amount matches what the button shows.
        long price = MathUtil.getFareInCents(Float.parseFloat(text.equals("") || text.equals(".") ? "0" : text));
        args.putString("LAST_PAYMENT_KEY", getString(R.string.snack_smartcard, "$", MathUtil.getFareInDollars(price)));
        HhvPayment newPayment = new HhvPayment();
        newPayment.fareMedia = "SmartCard";
        // Id comes from the host activity's counter.
        newPayment.id = getBase().getNextPaymentId();
        // The cents value is narrowed to int for HhvPayment.amount.
        newPayment.amount = (int) price;
        // Looks up the trip by the same CURRENT_TRIP_KEY id used for the rider; getInt gives 0
        // when the key is missing.
        HhvTransaction curTrip = mDataManager.getDatabaseHelper().findObject(
                HhvTransaction.class,
                "tripId",
                args.getInt("CURRENT_TRIP_KEY")
        );
        curTrip.mHhvPayments.add(newPayment);
        // The new payment is persisted by saving the whole transaction it was added to.
        mDataManager.getDatabaseHelper().saveOrUpdate(curTrip);
        getBase().loadFragment("SINGLE_PAYMENT", BaseActivity.ADD_FRAG_BACKSTACK, args);
    }

    /**
     * A null card number counts as a mismatch, so Pay stays disabled and the mismatch snackbar
     * shows.
     */
    @Override
    public void onNewReadCard(String smartcardNo)
    {
        RmDebugger.d("PaymentSmartcardFragment::onNewReadCard ==> " +
                "mRider.smartCard.getId() " + mRider.smartCard.getId());
        if ((smartcardNo == null) || !smartcardNo.equals(mRider.smartCard.getId()))
        {
            SnackBars.centerSnackbar(getView(), getResources().getString(R.string.cards_dont_match));
            RmDebugger.d("PaymentSmartcardFragment::onNewReadCard ==> smartcardNo.equals(mRider.smartCard.getId())");
        }
        else // process request
        {
            if (mRider.balance < BaseActivity.NEGATIVE_BALANCE)   // A balance below -$9.00 counts as insufficient funds
            {
                HhvDialogs.insufficientFunds(getContext());
                return;
            }
            mPayBtn.setEnabled(true);
            mPayBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_primary_rectangle_shape, null));
            mPayBtn.setTextColor(Color.WHITE);
            mBalance.setText(getString(R.string.balance_amount, "$",
                    MathUtil.getFareInDollars((long) mRider.balance)));
            // The label is refreshed first; the preview then reads the same field, so it is the
            // balance minus the entered price, both in the units getFareInCents returns.
            amountToPay();
            String text = mPrice.getText().toString().replace("$", "");
            long price = MathUtil.getFareInCents(Float.parseFloat(text.equals("") || text.equals(".") ? "0" : text));
            // Replaces the balance text set just above, without the balance_amount format.
            String balance = "Balance: " + MathUtil.getFareInDollars(mRider.balance - price);
            mBalance.setText(balance);
        }
    }
}
