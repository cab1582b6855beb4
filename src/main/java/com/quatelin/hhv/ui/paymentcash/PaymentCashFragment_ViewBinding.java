/*
 * ButterKnife binding that looks up the layout's four views in the given root, assigns them to the
 * fragment's fields, and wires the pay button to paymentCashClicked; unbind reverses each of these
 * steps. The button view is kept in its own field so that its listener can be removed later. A
 * lookup throws if a view is missing or has the wrong type.
 */
package com.quatelin.hhv.ui.paymentcash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class PaymentCashFragment_ViewBinding implements Unbinder {
  private PaymentCashFragment target;

  private View buttonPayCashView;

  @UiThread
  public PaymentCashFragment_ViewBinding(final PaymentCashFragment target, View source) {
    this.target = target;

    View view;
    target.mPlaceAmount = Utils.findRequiredViewAsType(source, R.id.text_place_amount, "field 'mPlaceAmount'", TextView.class);
    target.mEnterAmount = Utils.findRequiredViewAsType(source, R.id.edit_enter_amount, "field 'mEnterAmount'", EditText.class);
    target.mExactChangeMsg = Utils.findRequiredViewAsType(source, R.id.text_exact_change_msg, "field 'mExactChangeMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_pay_cash, "field 'mSubmitBtn' and method 'paymentCashClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.button_pay_cash, "field 'mSubmitBtn'", Button.class);
    buttonPayCashView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a fast
    // double tap triggers the payment handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentCashClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCashFragment target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceAmount = null;
    target.mEnterAmount = null;
    target.mExactChangeMsg = null;
    target.mSubmitBtn = null;

    // Removing the listener stops further clicks from reaching a fragment whose views are now
    // null.
    buttonPayCashView.setOnClickListener(null);
    buttonPayCashView = null;
  }
}
