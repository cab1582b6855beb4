/*
 * Shows each payment of one HhvTransaction as a row with its fare media and a dollar amount, and
 * lets a row's close button delete that payment. The adapter reads the transaction's mHhvPayments
 * list directly for both the item count and row binding, so any change to that list must be
 * followed by a notify call. Deleting a row removes it from the list and saves the whole
 * transaction through the DataManager's database helper.
 */
package com.quatelin.hhv.ui.transaction;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.utils.MathUtil;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvTransaction;

public class TransactionRecyclerAdapter extends RecyclerView.Adapter<TransactionRecyclerAdapter.ViewHolder> {
	/**
	 * Held by reference, not copied, so edits made through it change the object the fragment
	 * passed in.
	 */
	HhvTransaction mTransaction;
	DataManager mDataManager;
	BaseActivity mBaseActivity;

	public TransactionRecyclerAdapter(BaseActivity baseActivity, HhvTransaction transaction, DataManager dataManager) {
		mBaseActivity = baseActivity;
		mTransaction = transaction;
		mDataManager = dataManager;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(layoutInflater, parent);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// position indexes mHhvPayments directly, so rows follow list order.
		HhvPayment payment = mTransaction.mHhvPayments.get(position);
		holder.mTransactionType.setText(payment.fareMedia);
        // "$" fills the currency slot of the format string.
        holder.mTransactionAmount.setText(mBaseActivity.getString(R.string.cash_amount,"$",
				MathUtil.getFareInDollars((long) payment.amount)));
	}

	@Override
	public int getItemCount() {
		return mTransaction.mHhvPayments.size();
	}

    public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView mTransactionType;
		public TextView mTransactionAmount;
		public ImageView mClearTransactionBtn;

		public ViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
			// Each holder inflates its own row and attaches the close listener once here, so the
			// listener reads the current position at click time instead of a bound index.
			super(layoutInflater.inflate(R.layout.list_transactions, parent, false));
			mTransactionType = itemView.findViewById(R.id.text_payment_transaction);
			mTransactionAmount = itemView.findViewById(R.id.text_payment_amount_transaction);
			mClearTransactionBtn = itemView.findViewById(R.id.image_close_transaction);
			mClearTransactionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					// Removes the payment at this row, saves the whole transaction, then tells the
					// list the row is gone.
					// A row already on its way out has no position left.
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
					HhvPayment payment = mTransaction.mHhvPayments.get(getAdapterPosition());
					// remove(Object) drops the first entry equal to this payment. The position
					// read again below is still the index before removal, because the adapter has
					// not yet been notified.
					mTransaction.mHhvPayments.remove(payment);
					mDataManager.getDatabaseHelper().saveOrUpdate(mTransaction);
					notifyItemRemoved(getAdapterPosition());
                }
            });
		}
	}
}
