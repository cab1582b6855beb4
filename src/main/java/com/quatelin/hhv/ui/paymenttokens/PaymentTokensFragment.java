/*
 * Lets the user pick how many tokens to pay with and records that payment against the current
 * trip. Plus and minus clicks change mTokenCount and mToPay together and refresh the labels. Plus
 * is disabled once the tokens cover the fare balance in the arguments, and minus is disabled at
 * the minimum count. Paying adds a Token HhvPayment to the trip's HhvTransaction, saves it and
 * opens the single-payment screen. The presenter is attached in onCreateView and detached in
 * onStop.
 */
package com.quatelin.hhv.ui.paymenttokens;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

import javax.inject.Inject;

public class PaymentTokensFragment extends BaseFragment implements PaymentTokenView {

    /**
     * Lowest token count the screen allows; minus is disabled when the count reaches it.
     */
    private static final int MIN_TOKEN_COUNT = 1;
    @Inject
    PaymentTokenPresenter mPayTokensPresenter;
    @Inject
    DataManager mDataManager;

    @BindView(R.id.image_plus)
    ImageButton mPlusBtn;
    @BindView(R.id.image_minus)
    ImageButton mMinusBtn;
    @BindView(R.id.button_pay_tokens)
    Button mPayTokens;
    @BindView(R.id.text_price_token)
    TextView mPriceTokens;
    @BindView(R.id.text_no_of_tokens)
    TextView mNoOfTokens;
    @BindView(R.id.text_token_no)
    TextView mTokenNo;
    /**
     * The click handlers keep this equal to mTokenCount times TOKEN_VALUE; it starts at one
     * token's value to match the starting count.
     */
    private long mToPay = BaseActivity.TOKEN_VALUE;
    private int mTokenCount = MIN_TOKEN_COUNT;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run first, because mPayTokensPresenter and mDataManager stay null until
        // this call fills them.
        activityComponent().inject(this);
        mPayTokensPresenter.attachView(this);

        getBase().showToolbar();
        getBase().lockNavDrawer();
        getBase().setTitle(getString(R.string.title_tokens));
        View view = inflater.inflate(R.layout.fragment_pay_tokens, container, false);
        // The toolbar's primary icon returns to the payment-option screen and passes this screen's
        // arguments on.
        getBase().mivToolbarPrimary.setOnClickListener(v -> getBase().loadFragment("PAYMENT_OPTION", BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments()));
        ButterKnife.bind(this, view);
        mMinusBtn.setEnabled(false);
        mTokenNo.setText(String.valueOf(mTokenCount));
        setValueStrings();
        return view;
    }

    @OnClick(R.id.image_plus)
    public void addTokens() {
        mTokenCount++;
        // Any increment leaves the count above the minimum, so minus is re-enabled with its active
        // icon.
        if (mTokenCount > MIN_TOKEN_COUNT) {
            mMinusBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_minus, null));
            mMinusBtn.setEnabled(true);
        }
        mTokenNo.setText(String.valueOf(mTokenCount));
        mToPay = mToPay + BaseActivity.TOKEN_VALUE;
        setValueStrings();
        long fareToPay;
        // With no arguments, or no such key, the balance reads as 0, so the check below disables
        // plus after the first increment.
        if (getArguments() != null) {
            fareToPay = getArguments().getLong("FARE_BALANCE_KEY", 0);
        } else {
            fareToPay = 0;
        }
        // Stop adding tokens once they cover the fare balance
        if (fareToPay <= mTokenCount * BaseActivity.TOKEN_VALUE) {
            // Example: with a balance of 2.5 times TOKEN_VALUE, 2 tokens still fall short, but 3 ×
            // TOKEN_VALUE ≥ balance, so plus is disabled at 3.
            mPlusBtn.setEnabled(false);
            mPlusBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_plus_disable, null));
        }
    }

    @Override
    public String tag() {
        return "PAYMENT_TOKEN";
    }

    @Override
    public void onStop() {
        super.onStop();
        mPayTokensPresenter.detachView();
    }

    @OnClick(R.id.image_minus)
    public void deductTokens() {
        mTokenCount--;
        // Clamps the count back to the minimum so it never goes below one token, and shows minus
        // with its greyed icon.
        if (mTokenCount <= MIN_TOKEN_COUNT) {
            mMinusBtn.setEnabled(false);
            mTokenCount = MIN_TOKEN_COUNT;
            mMinusBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_minus_disable, null));
        }
        mTokenNo.setText(String.valueOf(mTokenCount));
        mToPay = mToPay - BaseActivity.TOKEN_VALUE;
        setValueStrings();
        long fareToPay;
        if (getArguments() != null) {
            fareToPay = getArguments().getLong("FARE_BALANCE_KEY", 0);
        } else {
            fareToPay = 0;
        }
        // Reverses the plus lock: in the example above, dropping from 3 to 2 tokens leaves 2.5 ×
        // TOKEN_VALUE > 2 × TOKEN_VALUE, so plus is enabled again.
        if (fareToPay > mTokenCount * BaseActivity.TOKEN_VALUE) {
            mPlusBtn.setEnabled(true);
            mPlusBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_plus, null));
        }
    }

    @OnClick(R.id.button_pay_tokens)
    public void payWithTokens() {
        Bundle bundle;
        // The fragment's own argument bundle is reused and written to, so the added key also stays
        // in this fragment's arguments.
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }
        bundle.putString("LAST_PAYMENT_KEY", getString(R.string.snack_token, "$", MathUtil.getFareInDollars(mToPay)));
        HhvPayment payment = new HhvPayment();
        payment.fareMedia = "Token";
        payment.id = getBase().getNextPaymentId();
        // The stored amount is an int, so mToPay is narrowed here.
        payment.amount = (int) mToPay;
        // Looks up the transaction whose tripId equals the bundle's CURRENT_TRIP_KEY; getInt
        // yields 0 when that key is absent.
        HhvTransaction transaction = mDataManager.getDatabaseHelper().findObject(HhvTransaction.class, "tripId", bundle.getInt("CURRENT_TRIP_KEY"));
        transaction.mHhvPayments.add(payment);
        mDataManager.getDatabaseHelper().saveOrUpdate(transaction);
        getBase().loadFragment("SINGLE_PAYMENT", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
    }

    /**
     * Writes mToPay in dollars to both the price label and the pay button; call it after every
     * change to mToPay.
     */
    private void setValueStrings() {
        mPriceTokens.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(mToPay)));
        mPayTokens.setText(getString(R.string.action_pay, "$", MathUtil.getFareInDollars(mToPay)));
    }


}
