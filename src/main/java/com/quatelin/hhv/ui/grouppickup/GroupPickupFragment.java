/*
 * Lists every stored rider of a shared pickup, shows the first rider's pickup address and time,
 * and lets the user cancel the whole pickup. onCreateView binds views, injects dependencies and
 * styles the shared toolbar. onResume reloads riders through initRiderList and, when
 * "PAYMENT_MADE_KEY" is true, runs checkAllTrips. That check opens the landing screen once every
 * rider has a stored payment result that is complete or needs action. mRiders is shared state:
 * initRiderList replaces it, and the cancel button and checkAllTrips read whichever list was
 * loaded last.
 */
package com.quatelin.hhv.ui.grouppickup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.utils.MessageUtil;
import com.quatelin.logger.RmLogger;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.Rider;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class GroupPickupFragment extends BaseFragment implements GroupPickupView {

    @BindView(R.id.text_group_pickup_rider_count)
    public TextView mRiderCount;

    @BindView(R.id.text_group_pickup_address)
    public TextView mPickupAddress;

    @BindView(R.id.text_group_pickup_time)
    public TextView mPickupTime;

    @BindView(R.id.recycler_group_pickup)
    public RecyclerView mRecyclerView;

    @Inject
    GroupPickupPresenter mGroupPickupPresenter;

    @Inject
    DataManager mDataManager;

    /**
     * Null until the first initRiderList in onResume, so anything that reads it must run after
     * that.
     */
    private List<Rider> mRiders;

    public GroupPickupFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_group_pickup, container, false);
        // Views are bound before injection here, and both must be done before onResume calls
        // initRiderList.
        ButterKnife.bind(this, v);
        activityComponent().inject(this);

        getBase().showToolbar();
        getBase().unlockNavDrawer();

        getBase().mivToolbarPrimary.setImageResource(R.drawable.ic_menu_white);
        getBase().mivToolbarPrimary.setBackgroundColor(getBase().getColor(R.color.color_bg_gradient_end));
        getBase().mToolbar.setBackgroundColor(getBase().getColor(R.color.color_bg_gradient_end));
        getBase().setStatusBarColor(R.color.color_bg_gradient_end, R.color.color_bg_gradient_end,
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // On this screen the primary toolbar icon opens the navigation drawer instead of going
        // back.
        getBase().mivToolbarPrimary.setOnClickListener((l) -> getBase().showNavDrawer());

        getBase().mbtnToolbarSecondary.setVisibility(View.VISIBLE);
        getBase().mbtnToolbarSecondary.setText(getString(R.string.dialog_cancel_pickup));
        getBase().mbtnToolbarSecondary.setTextColor(getBase().getColor(R.color.color_white));
        getBase().mbtnToolbarSecondary.setBackground(getBase().getDrawable(R.drawable.btn_cancel_primary));
        getBase().mbtnToolbarSecondary.setOnClickListener((l) -> {
            RmDialogController.getInstance()
                    .build(getContext(), "RMDIALOG_ERROR")
                    .setHeaderImage(getBase().getDrawable(R.drawable.ic_cancel_lrg))
                    .setHeaderText(getResources().getString(R.string.dialog_cancel_pickup))
                    .setHeaderTextColor(getBase().getColor(R.color.color_white))
                    .setCancelable(true)
                    .setBodyText(getResources().getString(R.string.dialog_are_you_sure_question))
                    .setBodyTextColor(getBase().getColor(R.color.color_white))
                    .setBtnText(getResources().getString(R.string.dialog_cancel))
                    .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage_full, 1, 1))
                    .changeDialogBackground(getBase().getDrawable(R.drawable.ic_bg_gradient))
                    .setClickEvent((dialog) -> {
                        // The cancel runs only when the dialog's footer button is pressed.
                        dialog.setOnClickListenerFooterBtn((btn) -> {
                            for (Rider r : mRiders) {
                                // Every rider in the last loaded list has its trip cleared from
                                // the database before the cancellation message is sent.
                                getBase().clearTripFromDb(r.tripId);
                            }
                            MessageUtil.sendCancelled();
                            Bundle b = new Bundle();
                            // Passes the number of riders in the group, for example 3 for three
                            // riders, along with the landing screen's connected state.
                            b.putInt("PAYMENT_CANCELLED_KEY", mRiders.size());
                            b.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
                            getBase().loadFragment("LANDING", BaseActivity.NOT_ADD_FRAG_BACKSTACK, b);
                        });
                    })
                    .showDialog();
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        initRiderList();
        // getBoolean returns false when the key is absent, so only an explicit true triggers the
        // completion check.
        if (getArguments() != null && getArguments().getBoolean("PAYMENT_MADE_KEY")) {
            checkAllTrips();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any open dialog, such as the cancel confirmation, when the fragment stops.
        RmDialogController.getInstance().dismissDialog();
    }

    @Override
    public String tag() {
        return "GROUP_PICKUP";
    }

    /**
     * Example: three riders, two with "PAYMENT_COMPLETE" and one with
     * "PAYMENT_INCOMPLETE_NO_SHOW", give 3 == 2 + 1, so the landing screen opens in
     * "UPLOADING_PAYMENTS" with both id lists. If one rider has no result or another status, the
     * sum is 2 and nothing happens.
     */
    private void checkAllTrips() {
        ArrayList<Integer> completeTrips = new ArrayList<>();
        ArrayList<Integer> actionRequiredTrips = new ArrayList<>();
        int tripCount = mRiders.size();

        for (Rider r : mRiders) {
            HhvPaymentResult hhvPaymentResult = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", r.tripId);
            // A rider with no stored result counts in neither list, which holds back navigation.
            if (hhvPaymentResult != null) {
                if (hhvPaymentResult.getPaymentStatus().equals("PAYMENT_COMPLETE")) {
                    completeTrips.add(r.tripId);
                } else if (hhvPaymentResult.getPaymentStatus().equals("PAYMENT_INCOMPLETE_FARE_UPDATE") ||
                        hhvPaymentResult.getPaymentStatus().equals("PAYMENT_INCOMPLETE_GUEST_CHANGE") ||
                        hhvPaymentResult.getPaymentStatus().equals("PAYMENT_INCOMPLETE_NO_SHOW")) {
                    actionRequiredTrips.add(r.tripId);
                }
            }
        }

        // With an empty rider list both sides are 0, so navigation happens at once.
        if (tripCount == completeTrips.size() + actionRequiredTrips.size()) {
            Bundle b = new Bundle();
            b.putString("LANDING_VIEW_STATE_KEY", "UPLOADING_PAYMENTS");
            b.putIntegerArrayList("PAYMENTS_COMPLETE_KEY", completeTrips);
            b.putIntegerArrayList("ACTION_REQUIRED_KEY", actionRequiredTrips);
            // This path adds the landing screen to the back stack, while cancelling does not.
            getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, b);
        }
    }

    @Override
    public void onPaymentAction() {
        // Each payment action reported through GroupPickupView reruns the same check, so the last
        // payment to settle triggers navigation.
        checkAllTrips();
    }

    private void initRiderList() {
        // Reloads all riders from the database and builds a new adapter around that same list, so
        // the adapter and mRiders share one list instance.
        mRiders = mDataManager.getDatabaseHelper().findAll(Rider.class);

        GroupPickupRecyclerAdapter adapter = new GroupPickupRecyclerAdapter(getBase(), mDataManager, mRiders, this);
        mRecyclerView.setAdapter(adapter);
        mRiderCount.setText(
                getString(R.string.msg_customer_count, mRiders.size())
        );

        // Header details come from the first rider only. An empty list makes get(0) throw, and
        // requireNonNull throws without a context; either way the catch logs it and the address
        // and time stay as they were.
        try {
            // Null parts become empty strings, city and state get a ", " prefix, and single spaces
            // join the three parts: street "12 Elm", city "Oakton" and a null state give "12 Elm ,
            // Oakton ".
            String address = String.format("%s %s %s",
                    mRiders.get(0).tripInfo.originStreetAddress == null ? "" : mRiders.get(0).tripInfo.originStreetAddress,
                    mRiders.get(0).tripInfo.originCity == null ? "" : ", " + mRiders.get(0).tripInfo.originCity,
                    mRiders.get(0).tripInfo.originState == null ? "" : ", " + mRiders.get(0).tripInfo.originState);
            mPickupAddress.setText(address);

            mPickupTime.setText(
                    RmDateTimeUtils.formatTime(RmDateTimeUtils.getDateFromUtcStr(mRiders.get(0).tripInfo.startDateTime), Objects.requireNonNull(getContext()))
            );
        } catch (Exception e) {
            RmLogger.getInstance(getContext()).error(e, "Exception setting group pickup details");
        }
    }

    @Override
    public void onRmDataRidersReceived() {
        super.onRmDataRidersReceived();
        // New rider data reloads the list, the count and the header.
        initRiderList();
    }

    @Override
    public void onRmDataNoShowReceived() {
        super.onRmDataNoShowReceived();
        // The database is queried again: if riders remain, the list is refreshed; otherwise the
        // landing screen opens in its connected state.
        if (mDataManager.getDatabaseHelper().findAll(Rider.class).size() > 0) {
            initRiderList();
        } else {
            Bundle b = new Bundle();
            b.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
            getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, b);
        }
    }
}
