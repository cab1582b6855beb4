/*
 * Shows how a trip's fare was paid and closes the transaction when the finish button is pressed.
 * onCreateView injects dependencies, attaches the presenter, inflates and binds the layout, then
 * uses the trip id from the arguments to load the matching HhvTransaction and Rider. It walks the
 * transaction's payments, revealing one row per fare media kind and filling it with a running
 * total. finishedClicked timestamps and saves the transaction, marks the trip's HhvPaymentResult
 * complete, then opens the landing screen or the group pickup screen depending on how many Rider
 * records are stored. The presenter is attached in onCreateView and detached in onStop.
 */
package com.quatelin.hhv.ui.paymentsummary;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.HhvTransaction;
import com.quatelin.paymodels.models.hhv.Rider;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PaymentSummaryFragment extends BaseFragment implements PaymentSummaryView {

    @Inject
    DataManager mDataManager;
    @Inject
    PaymentSummaryPresenter mPaymentPresenter;

    @BindView(R.id.text_paid)
    TextView mPaid;
    @BindView(R.id.text_cust_name_payment_type)
    TextView mCustomerName;
    @BindView(R.id.text_current_balance)
    TextView mCurrentBalance;
    @BindView(R.id.image_box_container)
    ImageView mBoxContainer;
    @BindView(R.id.text_cardno_payment_type)
    TextView mCardNo;
    @BindView(R.id.button_print_receipt)
    Button mPrintReceiptBtn;
    @BindView(R.id.button_finish_transaction)
    Button mFinishBtn;
    @BindView(R.id.text_payment_amount)
    TextView mPaymentAmount;
    @BindView(R.id.text_payment_cash)
    TextView mZeroPayment;

    @BindView(R.id.text_cash_split)
    TextView mCashSplit;
    @BindView(R.id.text_token_split)
    TextView mTokenSplit;
    @BindView(R.id.text_smart_split)
    TextView mSmartSplit;
    @BindView(R.id.text_trail_split)
    TextView mTrailSplit;

    @BindView(R.id.text_cash_split_amount)
    TextView mCashSplitAmount;
    @BindView(R.id.text_token_split_amount)
    TextView mTokenSplitAmount;
    @BindView(R.id.text_smart_split_amount)
    TextView mSmartSplitAmount;
    @BindView(R.id.text_trail_split_amount)
    TextView mTrailSplitAmount;


    /**
     * Loaded in onCreateView and reused by finishedClicked, so the click handler depends on the
     * view having been created first.
     */
    private HhvTransaction mHhvTransaction;
    /**
     * Holds the fragment arguments after onCreateView, but finishedClicked replaces it with an
     * empty Bundle, and that empty bundle is what the group pickup screen receives.
     */
    public Bundle args;

    @Override
    public String tag() {
        return "PAYMENT_SUMMARY";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first: until it runs, mPaymentPresenter and mDataManager are null
        // and the next line would fail.
        activityComponent().inject(this);
        mPaymentPresenter.attachView(this);
        getBase().hideToolbar();
        getBase().lockNavDrawer();
        View view = inflater.inflate(R.layout.fragment_payment_type, container, false);
        // Binding must follow inflation and precede the payment loop below, since every @BindView
        // field stays null until this call.
        ButterKnife.bind(this, view);
        getBase().setStatusBarColor(R.color.color_white, R.color.color_black, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        args = getArguments();
        int tripId;

        // Arguments without CURRENT_TRIP_KEY give -1, while no arguments at all give 0; either
        // value is then used as the tripId for both lookups.
        if (args != null) {
            tripId = args.getInt("CURRENT_TRIP_KEY", -1);
        } else {
            tripId = 0;
        }

        // Transaction and rider are both matched on the same tripId field, and both results are
        // dereferenced directly below, so a record of each must exist for this trip.
        mHhvTransaction = mDataManager.getDatabaseHelper().findObject(HhvTransaction.class, "tripId", tripId);
        Rider selectedRider = mDataManager.getDatabaseHelper().findObject(Rider.class, "tripId", tripId);

        // One total per media kind, in the unit MathUtil.getFareInDollars converts from; each
        // row's amount text is rewritten on every matching payment, so it finally shows the whole
        // sum.
        long cashTotal = 0;
        long tokenTotal = 0;
        long tokenCount = 0;
        long trailPassTotal = 0;
        long smartCardTotal = 0;
        // A row is made visible only when a payment of its kind is found; a fareMedia value that
        // matches no case is skipped and shows nowhere.
        for (HhvPayment hhvPayment : mHhvTransaction.mHhvPayments) {

            switch (hhvPayment.fareMedia) {
                case "CashFare":
                    mCashSplit.setVisibility(View.VISIBLE);
                    mCashSplitAmount.setVisibility(View.VISIBLE);
                    mCashSplit.setText(R.string.cash_payment);

                    cashTotal += hhvPayment.amount;

                    mCashSplitAmount.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(cashTotal)));
                    break;
                case "SmartCard":
                    mSmartSplit.setVisibility(View.VISIBLE);
                    mSmartSplitAmount.setVisibility(View.VISIBLE);
                    mSmartSplit.setText(R.string.smart_card_payment);

                    smartCardTotal += hhvPayment.amount;

                    mSmartSplitAmount.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(smartCardTotal)));
                    break;
                case "Token":
                    mTokenSplit.setVisibility(View.VISIBLE);
                    mTokenSplitAmount.setVisibility(View.VISIBLE);

                    // each token is worth 200 cents
                    tokenCount += hhvPayment.amount / BaseActivity.TOKEN_VALUE;

                    // Label shows the cumulative token count so far next to the value of a single
                    // token.
                    mTokenSplit.setText(getString(R.string.token_count, tokenCount, "$", MathUtil.getFareInDollars((long) BaseActivity.TOKEN_VALUE)));

                    tokenTotal += hhvPayment.amount;

                    mTokenSplitAmount.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(tokenTotal)));
                    break;
                case "ZeroFare":

                    // Unlike the other kinds, ZeroFare amounts are not summed; each ZeroFare
                    // payment overwrites the text, so the last one wins.
                    mZeroPayment.setVisibility(View.VISIBLE);
                    mPaymentAmount.setVisibility(View.VISIBLE);
                    mZeroPayment.setText(R.string.zerofare_payment);
                    mPaymentAmount.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars((long) hhvPayment.amount)));
                    break;
                case "TrailPass":
                    mTrailSplit.setVisibility(View.VISIBLE);
                    mTrailSplitAmount.setVisibility(View.VISIBLE);
                    mTrailSplit.setText(R.string.trailpass_card_payment);

                    trailPassTotal += hhvPayment.amount;

                    mTrailSplitAmount.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(trailPassTotal)));
                    break;
            }
        }
        // Name and balance come from the rider found by tripId, not from the transaction; the
        // balance goes through the same dollar conversion as the payment rows.
        mCustomerName.setText(getString(R.string.customer_name, selectedRider.forename, selectedRider.surname));
        mCurrentBalance.setText(getString(R.string.balance_amount, "$", MathUtil.getFareInDollars((long) selectedRider.balance)));

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachView in onCreateView, which runs again if the view is recreated and
        // re-attaches the presenter.
        mPaymentPresenter.detachView();
    }

    @OnClick(R.id.button_finish_transaction)
    public void finishedClicked() {
        // This empty bundle replaces the fragment arguments and is the one handed to the group
        // pickup screen below.
        args = new Bundle();

        // Local time formatted as year, month and day, a literal T, then hours, minutes and
        // seconds, with no separators.
        mHhvTransaction.timestamp = new DateTime().toString("yyyyMMdd'T'HHmmss");
        // The transaction is stored before the payment result is fetched, so the result is linked
        // to the stamped copy.
        mDataManager.getDatabaseHelper().saveOrUpdate(mHhvTransaction);

        // Looked up by the transaction's own tripId; the result is used without a check, so a
        // record must already exist for that trip.
        HhvPaymentResult hhvPaymentResult = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", mHhvTransaction.tripId);
        hhvPaymentResult.setPaymentStatus("PAYMENT_COMPLETE");
        hhvPaymentResult.setHhvTransaction(mHhvTransaction);

        mDataManager.getDatabaseHelper().saveOrUpdate(hhvPaymentResult);

        // Counts every stored Rider, not only those on this trip: with one or none left it goes to
        // the landing screen in the CONNECTED state, otherwise back to group pickup.
        if (mDataManager.getDatabaseHelper().findAll(Rider.class).size() <= 1) {
            Bundle bundle = new Bundle();
            bundle.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
            getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
        } else {
            getBase().loadFragment("GROUP_PICKUP", BaseActivity.ADD_FRAG_BACKSTACK, args);
        }
    }

}
