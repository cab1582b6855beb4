/*
 * Cash payment screen that shows the fare balance in an editable field and keeps the pay button
 * label in step with each edit. On pay, it appends a cash HhvPayment to the stored transaction for
 * the current trip and moves to the single-payment screen. Amounts are held as cents in longs and
 * shown in dollars through MathUtil. The presenter is attached in onCreateView and detached in
 * onStop. The arguments bundle carries the fare balance and the current trip id in, and carries
 * the last-payment text out.
 */
package com.quatelin.hhv.ui.paymentcash;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.utils.MathUtil;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvTransaction;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Manages payment using cash.
 */

public class PaymentCashFragment extends BaseFragment implements PaymentCashView {

    @Inject
    PaymentCashPresenter mPaymentPresenter;
    @Inject
    DataManager mDataManager;

    @BindView(R.id.text_place_amount)
    TextView mPlaceAmount;
    @BindView(R.id.edit_enter_amount)
    EditText mEnterAmount;
    @BindView(R.id.text_exact_change_msg)
    TextView mExactChangeMsg;
    @BindView(R.id.button_pay_cash)
    Button mSubmitBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        //setup presenter for screen
        activityComponent().inject(this);
        // Attaching has to follow inject, because the presenter field stays null until injection
        // runs.
        mPaymentPresenter.attachView(this);

        getBase().showToolbar();
        getBase().setTitle(getString(R.string.title_pay_cash));
        getBase().lockNavDrawer();

        View rootView = inflater.inflate(R.layout.fragment_payment_cash, container, false);
        // Binding has to follow inflation; the bound view fields below are null until this call.
        ButterKnife.bind(this, rootView);

        //pan the window so the input stays visible above the keyboard
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mEnterAmount.requestFocus();

        //initialize amount
        Bundle bundle = getArguments();
        // With no arguments the amount defaults to zero, so the field starts at a zero-dollar
        // amount.
        long amount = 0;
        if (bundle != null)
            amount = bundle.getLong("FARE_BALANCE_KEY");
        // The stored balance is in cents and is converted to dollars for display.
        mEnterAmount.setText(getString(R.string.cash_amount_only, MathUtil.getFareInDollars(amount)));
        // Puts the cursor at the end of the text so typing continues after the seeded amount.
        mEnterAmount.setSelection(mEnterAmount.getText().length());

        //update button with amount
        long newAmount = MathUtil.getFareInCents(Float.parseFloat(mEnterAmount.getText().toString().replace("$", "")));
        // The label amount comes from re-parsing the field with the dollar sign removed, so the
        // button shows exactly what the field holds.
        mSubmitBtn.setText(getString(R.string.action_pay, "$", MathUtil.getFareInDollars(newAmount)));

        //right align initial value
        mEnterAmount.setGravity(Gravity.END);
        // Only onTextChanged does any work; it rewrites the button label after each edit, using
        // the same parsing the pay action uses.
        mEnterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                long cashInCents = enteredCashInCents();

                mSubmitBtn.setText(getString(R.string.action_pay, "$", MathUtil.getFareInDollars(cashInCents)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The toolbar's primary icon goes back to the payment option screen with the same
        // arguments, without adding a back stack entry.
        getBase().mivToolbarPrimary.setOnClickListener(view -> getBase().loadFragment("PAYMENT_OPTION",
                BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments()));

        return rootView;
    }

    /**
     * The field's amount in cents. Empty text or a lone separator or sign is treated as zero so
     * Float.parseFloat does not throw while the user is still typing.
     */
    private long enteredCashInCents() {
        String cash = mEnterAmount.getText().toString();
        cash = cash.replace("$", "");
        if (cash.equals("") || cash.equals(".") || cash.equals(",") || cash.equals("-") || cash.equals("_"))
            cash = "0";
        // For a field reading "$12.50", the sign is stripped and 12.5 is handed to
        // MathUtil.getFareInCents.
        return MathUtil.getFareInCents(Float.parseFloat(cash));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the attach in onCreateView, so every recreated view attaches again.
        mPaymentPresenter.detachView();
    }

    @Override
    public String tag() {
        return "PAYMENT_CASH";
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_pay_cash)
    public void paymentCashClicked() {

        Bundle bundle;
        // Reusing the fragment's own arguments passes the trip id on to the next screen; the edits
        // below also change this fragment's arguments.
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }

        // Drops the fare balance so the next screen does not receive it.
        bundle.remove("FARE_BALANCE_KEY");

        long cashInCents = enteredCashInCents();
        bundle.putString("LAST_PAYMENT_KEY", getString(R.string.snack_cash, "$", MathUtil.getFareInDollars(cashInCents)));

        HhvPayment hhvPayment = new HhvPayment();
        // Tags the payment as cash fare media.
        hhvPayment.fareMedia = "CashFare";

        // The payment id comes from the host activity's sequence.
        hhvPayment.id = getBase().getNextPaymentId();
        // The cents value is narrowed to int, so any amount outside the int range wraps.
        hhvPayment.amount = (int)cashInCents;

        // Finds the stored transaction whose tripId equals the current trip, appends this payment
        // to its list, and saves it back.
        HhvTransaction hhvTransaction = mDataManager.getDatabaseHelper().findObject(HhvTransaction.class, "tripId",
                getArguments().getInt("CURRENT_TRIP_KEY"));
        hhvTransaction.mHhvPayments.add(hhvPayment);
        mDataManager.getDatabaseHelper().saveOrUpdate(hhvTransaction);

        // Unlike the toolbar path, this move is added to the back stack.
        getBase().loadFragment("SINGLE_PAYMENT", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
    }
}
