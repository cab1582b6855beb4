/*
 * Connects PaymentSummaryFragment's @BindView fields and its finish click handler to views inside
 * an inflated layout, and undoes that on unbind. The constructor looks up each id in the source
 * view and throws if a view is missing or of the wrong type; the finish button also gets a
 * listener that calls finishedClicked. unbind clears the fields and that listener, and can run
 * only once per binding.
 */
package com.quatelin.hhv.ui.paymentsummary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class PaymentSummaryFragment_ViewBinding implements Unbinder {
  private PaymentSummaryFragment target;

  /**
   * Keeps the finish button so unbind can remove the click listener registered on it.
   */
  private View view7f09002b;

  @UiThread
  public PaymentSummaryFragment_ViewBinding(final PaymentSummaryFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is absent from the layout or the view
    // is not of the requested class.
    target.mPaid = Utils.findRequiredViewAsType(source, R.id.text_paid, "field 'mPaid'", TextView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.text_cust_name_payment_type, "field 'mCustomerName'", TextView.class);
    target.mCurrentBalance = Utils.findRequiredViewAsType(source, R.id.text_current_balance, "field 'mCurrentBalance'", TextView.class);
    target.mBoxContainer = Utils.findRequiredViewAsType(source, R.id.image_box_container, "field 'mBoxContainer'", ImageView.class);
    target.mZeroPayment = Utils.findRequiredViewAsType(source, R.id.text_payment_cash, "field 'mZeroPayment'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.text_cardno_payment_type, "field 'mCardNo'", TextView.class);
    target.mPrintReceiptBtn = Utils.findRequiredViewAsType(source, R.id.button_print_receipt, "field 'mPrintReceiptBtn'", Button.class);
    // The finish button is fetched as a plain View first so one reference serves both the typed
    // field and the listener registration.
    view = Utils.findRequiredView(source, R.id.button_finish_transaction, "field 'mFinishBtn' and method 'finishedClicked'");
    target.mFinishBtn = Utils.castView(view, R.id.button_finish_transaction, "field 'mFinishBtn'", Button.class);
    view7f09002b = view;
    // DebouncingOnClickListener suppresses clicks that follow a handled click in quick succession,
    // which limits repeated runs of finishedClicked from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishedClicked();
      }
    });
    target.mPaymentAmount = Utils.findRequiredViewAsType(source, R.id.text_payment_amount, "field 'mPaymentAmount'", TextView.class);
    target.mCashSplit = Utils.findRequiredViewAsType(source, R.id.text_cash_split, "field 'mCashSplit'", TextView.class);
    target.mTokenSplit = Utils.findRequiredViewAsType(source, R.id.text_token_split, "field 'mTokenSplit'", TextView.class);
    target.mSmartSplit = Utils.findRequiredViewAsType(source, R.id.text_smart_split, "field 'mSmartSplit'", TextView.class);
    target.mTrailSplit = Utils.findRequiredViewAsType(source, R.id.text_trail_split, "field 'mTrailSplit'", TextView.class);
    target.mCashSplitAmount = Utils.findRequiredViewAsType(source, R.id.text_cash_split_amount, "field 'mCashSplitAmount'", TextView.class);
    target.mTokenSplitAmount = Utils.findRequiredViewAsType(source, R.id.text_token_split_amount, "field 'mTokenSplitAmount'", TextView.class);
    target.mSmartSplitAmount = Utils.findRequiredViewAsType(source, R.id.text_smart_split_amount, "field 'mSmartSplitAmount'", TextView.class);
    target.mTrailSplitAmount = Utils.findRequiredViewAsType(source, R.id.text_trail_split_amount, "field 'mTrailSplitAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSummaryFragment target = this.target;
    // Target is nulled right after this check, so a second unbind call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding views after the binding is
    // released.
    target.mPaid = null;
    target.mCustomerName = null;
    target.mCurrentBalance = null;
    target.mBoxContainer = null;
    target.mZeroPayment = null;
    target.mCardNo = null;
    target.mPrintReceiptBtn = null;
    target.mFinishBtn = null;
    target.mPaymentAmount = null;
    target.mCashSplit = null;
    target.mTokenSplit = null;
    target.mSmartSplit = null;
    target.mTrailSplit = null;
    target.mCashSplitAmount = null;
    target.mTokenSplitAmount = null;
    target.mSmartSplitAmount = null;
    target.mTrailSplitAmount = null;

    // The anonymous listener captures target, so removing it breaks that link along with the
    // stored button reference.
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
  }
}
