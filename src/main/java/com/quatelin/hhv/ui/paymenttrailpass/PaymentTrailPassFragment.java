/*
 * Shows a fixed trail pass fare, lets the operator tick a validation image, and then records a
 * TrailPass payment against the current trip's transaction. onCreateView injects dependencies,
 * binds views and fills the labels from BaseActivity.TRAILPASS_CARD_VALUE. trailPassValidated
 * makes the pay button clickable, and trailPassPayment appends an HhvPayment to the HhvTransaction
 * found by the CURRENT_TRIP_KEY trip id, saves it and opens SINGLE_PAYMENT. onResume sends the
 * user back to PAYMENT_OPTION when that transaction already holds a TrailPass payment. The
 * arguments bundle carries the trip id between these screens.
 */
package com.quatelin.hhv.ui.paymenttrailpass;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.utils.MathUtil;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvTransaction;

import javax.inject.Inject;

public class PaymentTrailPassFragment extends BaseFragment {

    @Inject
    PaymentTrailPassPresenter mTrailPassPresenter;

    @Inject
    DataManager mDataManager;

    @BindView(R.id.image_valid_trail_pass)
    ImageView mValidatePassBtn;

    @BindView(R.id.image_valid_trail_pass_checkbox)
    ImageView mValidatePassCheckbox;

    @BindView(R.id.text_valid_amount_trailpass)
    TextView mTrailpassAmountMsg;

    @BindView(R.id.text_amount_trailpass)
    TextView mTrailpassAmount;

    @BindView(R.id.btn_trail_pass_submit)
    Button mTrailpassSubmit;

    @SuppressLint("StringFormatInvalid")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activityComponent().inject(this);
        View root = inflater.inflate(R.layout.fragment_payment_trailpass, container, false);

        // Binding must come before the setText and setClickable calls below, which act on the
        // @BindView fields it fills.
        ButterKnife.bind(this, root);

        // The labels, the snack text and the stored amount all take TRAILPASS_CARD_VALUE.
        mTrailpassAmountMsg.setText(getString(R.string.msg_valid_trail_pass_amount, "$", MathUtil.getFareInDollars((long) BaseActivity.TRAILPASS_CARD_VALUE)));
        mTrailpassAmount.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars((long) BaseActivity.TRAILPASS_CARD_VALUE)));
        // Stays unclickable until trailPassValidated runs.
        mTrailpassSubmit.setClickable(false);
        mTrailpassSubmit.setText(getString(R.string.action_pay, "$", MathUtil.getFareInDollars((long) BaseActivity.TRAILPASS_CARD_VALUE)));
        getBase().setTitle(getString(R.string.title_trail_pass));

        // The toolbar's primary icon goes back to PAYMENT_OPTION with the same arguments, so the
        // trip id is handed back unchanged.
        getBase().mivToolbarPrimary.setOnClickListener(v -> {
            getBase().loadFragment("PAYMENT_OPTION", BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments());
        });

        getBase().lockNavDrawer();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Return to payment options if a trail pass payment was already recorded for this trip
        DatabaseHelper dbHelper = mDataManager.getDatabaseHelper();

        // Without arguments the lookup below uses trip id 0.
        int tripId = 0;
        if(getArguments() != null)
            tripId = getArguments().getInt("CURRENT_TRIP_KEY");

        // The transaction is matched on its tripId column, and the loop reads its payment list
        // directly.
        HhvTransaction hhvTransaction = dbHelper.findObject(HhvTransaction.class, "tripId", tripId);

        // A payment whose fareMedia equals "TrailPass", the exact string trailPassPayment stores,
        // triggers the toast and the return to payment options; the comparison is case-sensitive.
        for(HhvPayment hhvPayment : hhvTransaction.mHhvPayments){
            if(hhvPayment.fareMedia.equals("TrailPass")){
                Toast.makeText(getContext(), getString(R.string.toast_trail), Toast.LENGTH_LONG).show();
                getBase().loadFragment("PAYMENT_OPTION", BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments());
            }
        }
    }

    /**
     * Bound to the validation image, it gives the pay button the primary shape and white text,
     * makes it clickable, and swaps in the checked checkbox icon; the button state is the only
     * record that validation happened.
     */
    @OnClick(R.id.image_valid_trail_pass)
    public void trailPassValidated(){

        mTrailpassSubmit.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_primary_rectangle_shape, null));
        mTrailpassSubmit.setTextColor(Color.WHITE);
        mTrailpassSubmit.setClickable(true);
        mValidatePassCheckbox.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_checked_checkbox, null));

    }

    @OnClick(R.id.btn_trail_pass_submit)
    public void trailPassPayment(){

        // When arguments exist, the fragment's own arguments bundle is reused, so the removal and
        // put below also change getArguments(); otherwise a fresh bundle is used and
        // CURRENT_TRIP_KEY reads as 0.
        Bundle bundle = new Bundle();
        if(getArguments() != null) {
            bundle = getArguments();
        }

        // FARE_BALANCE_KEY is dropped and LAST_PAYMENT_KEY is set to the formatted snack text for
        // the next screen.
        bundle.remove("FARE_BALANCE_KEY");
        bundle.putString("LAST_PAYMENT_KEY", getString(R.string.snack_trail, "$", MathUtil.getFareInDollars((long) BaseActivity.TRAILPASS_CARD_VALUE)));

        HhvPayment hhvPayment = new HhvPayment();
        hhvPayment.fareMedia = "TrailPass";
        // The id comes from the activity's getNextPaymentId, and the amount is the same
        // TRAILPASS_CARD_VALUE shown on the labels.
        hhvPayment.id = getBase().getNextPaymentId();
        hhvPayment.amount = BaseActivity.TRAILPASS_CARD_VALUE;

        HhvTransaction hhvTransaction = mDataManager.getDatabaseHelper().findObject(HhvTransaction.class, "tripId", bundle.getInt("CURRENT_TRIP_KEY"));
        // The payment is added to the transaction's list, and the whole transaction is then
        // written with saveOrUpdate.
        hhvTransaction.mHhvPayments.add(hhvPayment);

        mDataManager.getDatabaseHelper().saveOrUpdate(hhvTransaction);

        // Unlike the toolbar path, this navigation passes ADD_FRAG_BACKSTACK and hands over the
        // edited bundle.
        getBase().loadFragment("SINGLE_PAYMENT", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
    }

    @Override
    public String tag() {
        // Returns the fixed name PAYMENT_TRAIL_PASS, in the same style as the keys given to
        // loadFragment.
        return "PAYMENT_TRAIL_PASS";
    }
}
