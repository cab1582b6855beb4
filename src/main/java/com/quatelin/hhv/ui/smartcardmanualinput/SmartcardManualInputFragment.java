/*
 * Screen for entering smartcard data by hand. On view creation it injects its dependencies,
 * attaches itself to the presenter, shows the shared toolbar with the navigation drawer unlocked,
 * inflates and binds its layout, and reads the stored fare price. The presenter stays attached
 * from onCreateView until onStop.
 */
package com.quatelin.hhv.ui.smartcardmanualinput;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseFragment;

import javax.inject.Inject;

public class SmartcardManualInputFragment extends BaseFragment
        implements SmartcardManualInputView {
    //Data Manager
    @Inject
    DataManager mDataManager;
    @Inject
    SmartcardManualInputPresenter mSmartcardManualInputPresenter;
    /**
     * Fare read from shared preferences under "FarePrice". It holds -1 when that key was never
     * stored, and 0 until onCreateView runs.
     */
    public int farePrice;


    /**
     * Called when a fragment will be displayed.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before attachView and before the fare read, because both use
        // injected fields that are null until then.
        activityComponent().inject(this);
        mSmartcardManualInputPresenter.attachView(this);

        //Set Base Activity toolbar and drawer
        getBase().showToolbar();
        getBase().unlockNavDrawer();

        //Inflate the view with butterknife
        View view = inflater.inflate(R.layout.fragment_smartcard_manual_input, container, false);
        ButterKnife.bind(this, view);

        //Fare price from preferences
        farePrice = mDataManager.getPreferencesHelper().getSharedPreferenceInt("FarePrice", -1);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        mSmartcardManualInputPresenter.detachView();
    }

    @Override
    public String tag() {
        return "SMARTCARD_MANUAL_INPUT";
    }
}
