/*
 * Shows one row per rider with their name, the fare still owed or a paid notice, and an icon for
 * the payment status. Each bind looks up the rider's stored HhvPaymentResult by tripId through the
 * DataManager's database helper. Tapping a row opens the single-payment screen for that trip.
 * Tapping the options icon, except on paid rows, opens a popup whose three entries each set a
 * status, save it, change the row icon, close the popup and notify the GroupPickupView. The popup
 * field holds only the most recently opened popup, and all three handlers dismiss through it.
 */
package com.quatelin.hhv.ui.grouppickup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.utils.MathUtil;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.Rider;

import java.util.List;

public class GroupPickupRecyclerAdapter extends RecyclerView.Adapter<GroupPickupRecyclerAdapter.ViewHolder> {

    /**
     * The adapter position indexes this list, and getItemCount reports its size.
     */
    private List<Rider> mRiders;
    private BaseActivity mBaseActivity;
    /**
     * The popup handlers dismiss whichever popup this list opened last.
     */
    private PopupWindow popup;
    private GroupPickupView mGroupPickupView;
    private DataManager mDataManager;

    GroupPickupRecyclerAdapter(BaseActivity baseActivity, DataManager dataManager, List<Rider> riders, GroupPickupView groupPickupView) {
        mBaseActivity = baseActivity;
        mGroupPickupView = groupPickupView;
        mDataManager = dataManager;
        mRiders = riders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Rider rider = mRiders.get(position);

        // Set rider name and payment details
        holder.mRiderName.setText(String.format("%s %s", rider.forename, rider.surname));

        // The rest of this bind reads the status of this result, and both listeners capture it.
        final HhvPaymentResult result = mDataManager.getDatabaseHelper()
                .findObject(HhvPaymentResult.class, "tripId", rider.tripId);

        // Rows are recycled, so both branches set the visibility of both views. Otherwise a reused
        // row could show the fare and the paid message together.
        if (result.getPaymentStatus().equals("PAYMENT_COMPLETE")) {
            holder.mTripPayment.setVisibility(View.INVISIBLE);
            holder.mPaidMsg.setVisibility(View.VISIBLE);
        } else {
            holder.mTripPayment.setVisibility(View.VISIBLE);
            holder.mPaidMsg.setVisibility(View.INVISIBLE);
            // The rider's fareCost goes through MathUtil.getFareInDollars and is formatted with
            // the cash_amount string and a "$" symbol.
            float tripFareAmt = MathUtil.getFareInDollars(rider.fareCost);
            holder.mTripPayment.setText(mBaseActivity.getString(R.string.cash_amount, "$", tripFareAmt ));
        }

        // This listener is set before the switch so that the PAYMENT_COMPLETE case can clear it
        // again.
        holder.mOtherOptions.setOnClickListener(v -> {
            displayPopupWindow(holder.itemView, result);
        });

        // Binding ViewHolder
        switch (result.getPaymentStatus()) {
            case "PAYMENT_CANCELLED":
                holder.mTransactionStatus.setImageResource(R.drawable.ic_checkbox_negative);
                break;

            case "PAYMENT_INCOMPLETE_GUEST_CHANGE":
                holder.mTransactionStatus.setImageResource(R.drawable.ic_task_blue);
                break;

            case "PAYMENT_INCOMPLETE_NO_SHOW":
                holder.mTransactionStatus.setImageResource(R.drawable.ic_task_yellow);
                break;

            case "PAYMENT_INCOMPLETE_FARE_UPDATE":
                holder.mTransactionStatus.setImageResource(R.drawable.ic_task_green);
                break;

            case "PAYMENT_COMPLETE":
                holder.mTransactionStatus.setImageResource(R.drawable.ic_paid_check);
                holder.mOtherOptions.setOnClickListener(null); // Disabled when payments are processed.
                break;

            default:
                holder.mTransactionStatus.setImageResource(R.drawable.ic_empty_checkbox);
                break;
        }

        // Payment detail
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("CURRENT_TRIP_KEY", rider.tripId);
            mBaseActivity.loadFragment("SINGLE_PAYMENT", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
        });

    }

    @Override
    public int getItemCount() {
        return mRiders.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binds reuse them instead of
     * searching again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mRiderName;
        private TextView mTripPayment;
        private TextView mPaidMsg;
        private ImageView mTransactionStatus;
        private ImageView mOtherOptions;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.list_group_pickup_item, parent, false));
            mRiderName = itemView.findViewById(R.id.text_group_rider_name_list);
            mTripPayment = itemView.findViewById(R.id.text_group_payment_amount_list);
            mPaidMsg = itemView.findViewById(R.id.text_group_payment_paid);
            mTransactionStatus = itemView.findViewById(R.id.image_transaction_status);
            mOtherOptions = itemView.findViewById(R.id.image_group_ellipsis_list);
        }
    }

    /**
     * Shows the task reminder layout centred over the row, offset by 10 and 100. Being focusable
     * and touchable outside lets a tap elsewhere close it. Each call replaces the popup field, so
     * the handlers close the newest popup. Every entry passes on the row view and the result it
     * was opened for.
     */
    private void displayPopupWindow(View parent, HhvPaymentResult result) {
        LayoutInflater layoutInflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.fragment_task_reminder, null);
        popup = new PopupWindow(popupView);
        popup.setContentView(popupView);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(null);
        popup.showAtLocation(parent, Gravity.CENTER, 10, 100);

        LinearLayout noShowLayout = popupView.findViewById(R.id.linear_item_no_show);
        LinearLayout changeGuest = popupView.findViewById(R.id.linear_item_change_guest);
        LinearLayout changeFare = popupView.findViewById(R.id.linear_item_fare_update);

        noShowLayout.setOnClickListener(v -> noShowClicked(parent, result));
        changeGuest.setOnClickListener(v -> guestClicked(parent, result));
        changeFare.setOnClickListener(v -> fareUpdateClicked(parent, result));
    }

    /**
     * Sets the green icon directly on the row view rather than rebinding it. Then it saves the
     * FARE_UPDATE status and closes the popup. The view is notified only after the save.
     */
    private void fareUpdateClicked(View parent, HhvPaymentResult hhvPaymentResult) {
        ImageView transactionImage = parent.findViewById(R.id.image_transaction_status);
        transactionImage.setImageDrawable(mBaseActivity.getDrawable(R.drawable.ic_task_green));
        hhvPaymentResult.setPaymentStatus("PAYMENT_INCOMPLETE_FARE_UPDATE");
        mDataManager.getDatabaseHelper().saveOrUpdate(hhvPaymentResult);
        popup.dismiss();
        mGroupPickupView.onPaymentAction();
    }

    /**
     * Works the same way as fareUpdateClicked, but with the yellow icon and the NO_SHOW status.
     */
    private void noShowClicked(View parent, HhvPaymentResult hhvPaymentResult) {
        ImageView transactionImage = parent.findViewById(R.id.image_transaction_status);
        transactionImage.setImageDrawable(mBaseActivity.getDrawable(R.drawable.ic_task_yellow));
        hhvPaymentResult.setPaymentStatus("PAYMENT_INCOMPLETE_NO_SHOW");
        mDataManager.getDatabaseHelper().saveOrUpdate(hhvPaymentResult);
        popup.dismiss();
        mGroupPickupView.onPaymentAction();
    }

    /**
     * Works the same way as fareUpdateClicked, but with the blue icon and the GUEST_CHANGE status.
     */
    private void guestClicked(View parent, HhvPaymentResult hhvPaymentResult) {
        ImageView transactionImage = parent.findViewById(R.id.image_transaction_status);
        transactionImage.setImageDrawable(mBaseActivity.getDrawable(R.drawable.ic_task_blue));
        hhvPaymentResult.setPaymentStatus("PAYMENT_INCOMPLETE_GUEST_CHANGE");
        mDataManager.getDatabaseHelper().saveOrUpdate(hhvPaymentResult);
        popup.dismiss();
        mGroupPickupView.onPaymentAction();
    }
}
