/*
 * Shows the zero-fare payment step as a fragment. onCreateView injects the DataManager and
 * presenter, inflates the layout, binds its views and starts the submit button as not clickable.
 * Tapping the validation image runs zeroFareValidated, which restyles and enables submit and ticks
 * the checkbox. Only after that does a submit tap reach zeroFarePayment, which opens the payment
 * summary with this fragment's own arguments. onStop detaches the presenter.
 */
package com.quatelin.hhv.ui.zerofare;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.ui.paymentsummary.PaymentSummaryView;

import javax.inject.Inject;

public class ZeroFareFragment extends BaseFragment implements PaymentSummaryView {

    @BindView(R.id.btn_zero_fare_submit)
    Button mZeroFareSubmit;

    @BindView(R.id.image_valid_zero_fare_checkbox)
    ImageView mValidateZeroFareCheckbox;

    @BindView(R.id.image_valid_zero_fare)
    ImageView mValidateZeroFareBtn;

    @Inject
    DataManager mDataManager;

    @Inject
    ZerofarePresenter mZerofarePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first, so mDataManager and mZerofarePresenter are set before any later
        // callback, such as onStop, reads them.
        activityComponent().inject(this);
        View layout = inflater.inflate(R.layout.fragment_payment_zerofare, container, false);
        // Binding fills the three view fields and installs their click handlers, and the fields
        // are null until it returns, so no earlier line may touch them.
        ButterKnife.bind(this, layout);
        // This must come after bind. Setting a click listener makes a view clickable again, so the
        // submit button stays disabled only until zeroFareValidated runs.
        mZeroFareSubmit.setClickable(false);
        getBase().setTitle("Pay Zerofare");
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        mZerofarePresenter.detachView();
    }

    @OnClick(R.id.image_valid_zero_fare)
    public void zeroFareValidated(){
        // Swaps the button to the primary drawable with white text so it looks enabled once the
        // fare is validated.
        mZeroFareSubmit.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_primary_rectangle_shape, null));
        mZeroFareSubmit.setTextColor(Color.WHITE);
        // Repeated taps on the validation image only reapply this same enabled state.
        mZeroFareSubmit.setClickable(true);
        mValidateZeroFareCheckbox.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_checked_checkbox, null));
    }

    @OnClick(R.id.btn_zero_fare_submit)
    public void zeroFarePayment(){
        // The incoming arguments Bundle is passed on unchanged to the next screen, opened in
        // ADD_FRAG_BACKSTACK mode.
        getBase().loadFragment("PAYMENT_SUMMARY", BaseActivity.ADD_FRAG_BACKSTACK, getArguments());
    }

    @Override
    public String tag() {
        return "ZEROFARE";
    }
}
