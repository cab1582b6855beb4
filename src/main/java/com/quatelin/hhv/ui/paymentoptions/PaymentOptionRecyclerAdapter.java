/*
 * Lists the payment types as rows, with the position alone choosing each row's label and what a
 * tap opens: 0 cash, 1 trail pass card, 2 token, 3 smartcard. Labels come from
 * PAYMENT_TYPE_STRINGS, whose size is also the row count. A tap asks the host BaseActivity to load
 * the matching payment fragment onto the back stack, handing it the arguments Bundle from
 * PaymentOptionFragment unchanged.
 */
package com.quatelin.hhv.ui.paymentoptions;

import static com.quatelin.hhv.ui.paymentoptions.PaymentOptionFragment.CASH_KEY;
import static com.quatelin.hhv.ui.paymentoptions.PaymentOptionFragment.PAYMENT_TYPE_STRINGS;
import static com.quatelin.hhv.ui.paymentoptions.PaymentOptionFragment.SMARTCARD_KEY;
import static com.quatelin.hhv.ui.paymentoptions.PaymentOptionFragment.TOKEN_KEY;
import static com.quatelin.hhv.ui.paymentoptions.PaymentOptionFragment.TRAIL_KEY;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelin.hhv.R;
import com.quatelin.hhv.ui.base.BaseActivity;

public class PaymentOptionRecyclerAdapter extends RecyclerView.Adapter<PaymentOptionRecyclerAdapter.ViewHolder>{

    /**
     * Host activity used to switch fragments when a row's button is tapped.
     */
    BaseActivity mBaseActivity;
    /**
     * Option screen's arguments, forwarded as they are to every payment screen opened from here.
     */
    Bundle mPassedExtras;

    public PaymentOptionRecyclerAdapter(BaseActivity baseActivity, Bundle passedArgs){
        mBaseActivity = baseActivity;
        mPassedExtras = passedArgs;
    }

    @NonNull
    @Override
    public PaymentOptionRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentOptionRecyclerAdapter.ViewHolder holder, int position) {

        // Positions outside 0 to 3 set no label here.
        switch (position){
            case 0:
                holder.mPaymentMediumTV.setText(PAYMENT_TYPE_STRINGS.get(CASH_KEY));
                break;
            case 1:
                holder.mPaymentMediumTV.setText(PAYMENT_TYPE_STRINGS.get(TRAIL_KEY));
                break;
            case 2:
                holder.mPaymentMediumTV.setText(PAYMENT_TYPE_STRINGS.get(TOKEN_KEY));
                break;
            case 3:    // Smartcard option is shown greyed out and disabled
                holder.mButton.setEnabled(false);
                holder.mButton.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_base_grey));
                holder.mPaymentMediumTV.setText(PAYMENT_TYPE_STRINGS.get(SMARTCARD_KEY));
                break;
        }

        // The lambda captures the position given to this bind, and each bind sets a new listener
        // over the old one, so a recycled holder navigates for its latest position.
        holder.mButton.setOnClickListener(view -> {
            switch (position){
                case 0:
                    mBaseActivity.loadFragment("PAYMENT_CASH", BaseActivity.ADD_FRAG_BACKSTACK, mPassedExtras);
                    break;
                case 1:
                    mBaseActivity.loadFragment("PAYMENT_TRAIL_PASS", BaseActivity.ADD_FRAG_BACKSTACK, mPassedExtras);
                    break;
                case 2:
                    mBaseActivity.loadFragment("PAYMENT_TOKEN", BaseActivity.ADD_FRAG_BACKSTACK, mPassedExtras);
                    break;
                case 3:
                    mBaseActivity.loadFragment("PAYMENT_SMARTCARD", BaseActivity.ADD_FRAG_BACKSTACK, mPassedExtras);
                    break;
                // Any position other than 0 to 3 reopens the option screen itself.
                default:
                    mBaseActivity.loadFragment("PAYMENT_OPTION", BaseActivity.ADD_FRAG_BACKSTACK, mPassedExtras);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Four map entries give four rows, matching cases 0 to 3 above.
        return PAYMENT_TYPE_STRINGS.size();
    }


    /**
     * One row inflated from list_payment_option; mButton is the image that takes the tap and is
     * greyed out for the smartcard row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView mPaymentMediumTV;
        ImageView mCircleImage, mButton;
        String mPaymentMedium;

        ViewHolder(LayoutInflater inflater, ViewGroup parent){
            super(inflater.inflate(R.layout.list_payment_option, parent,false));
            mPaymentMediumTV = itemView.findViewById(R.id.text_view_payment_medium_list);
            mButton = itemView.findViewById(R.id.image_blue_rectangle);
            mCircleImage = itemView.findViewById(R.id.image_empty_circle);
        }

        public void bind(String paymentMedium){
            mPaymentMedium = paymentMedium;
            mPaymentMediumTV.setText(mPaymentMedium);
        }
    }
}
