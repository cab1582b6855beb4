/*
 * Wires PaymentSmartcardFragment's five view fields to the views with matching ids under a root
 * view, and routes clicks on the pay button to paySmartcard. unbind reverses this, nulling the
 * fields, removing the click listener and dropping its own references, and can run only once.
 */
package com.quatelin.hhv.ui.paymentsmartcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class PaymentSmartcardFragment_ViewBinding implements Unbinder {
  private PaymentSmartcardFragment target;

  private View payBtnView;

  @UiThread
  public PaymentSmartcardFragment_ViewBinding(final PaymentSmartcardFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTapToPay = Utils.findRequiredViewAsType(source, R.id.text_tap_to_pay, "field 'mTapToPay'", TextView.class);
    target.mSmartcardLarge = Utils.findRequiredViewAsType(source, R.id.image_smartcard_large, "field 'mSmartcardLarge'", ImageView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.text_balance_smartcard, "field 'mBalance'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.edit_price_smartcard, "field 'mPrice'", EditText.class);
    // The pay button is found once as a plain View, so one reference serves the mPayBtn field, the
    // click listener and payBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.button_pay_smartcard, "field 'mPayBtn' and method 'paySmartcard'");
    target.mPayBtn = Utils.castView(view, R.id.button_pay_smartcard, "field 'mPayBtn'", Button.class);
    payBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so one double tap does
    // not run paySmartcard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.paySmartcard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSmartcardFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTapToPay = null;
    target.mSmartcardLarge = null;
    target.mBalance = null;
    target.mPrice = null;
    target.mPayBtn = null;

    // Removing the listener drops the button's reference to the fragment through the listener.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
