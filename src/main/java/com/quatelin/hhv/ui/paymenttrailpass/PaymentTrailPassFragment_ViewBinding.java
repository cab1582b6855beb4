/*
 * Connects PaymentTrailPassFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it. It also attaches click listeners that
 * call trailPassValidated and trailPassPayment. The two clicked views are kept in fields so that
 * unbind can detach their listeners. unbind clears the target and every bound field, and it
 * succeeds only once.
 */
package com.quatelin.hhv.ui.paymenttrailpass;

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

public class PaymentTrailPassFragment_ViewBinding implements Unbinder {
  private PaymentTrailPassFragment target;

  private View trailPassValidatedClickView;

  private View trailPassPaymentClickView;

  @UiThread
  public PaymentTrailPassFragment_ViewBinding(final PaymentTrailPassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_valid_trail_pass, "field 'mValidatePassBtn' and method 'trailPassValidated'");
    target.mValidatePassBtn = Utils.castView(view, R.id.image_valid_trail_pass, "field 'mValidatePassBtn'", ImageView.class);
    trailPassValidatedClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trailPassValidated();
      }
    });
    target.mValidatePassCheckbox = Utils.findRequiredViewAsType(source, R.id.image_valid_trail_pass_checkbox, "field 'mValidatePassCheckbox'", ImageView.class);
    target.mTrailpassAmountMsg = Utils.findRequiredViewAsType(source, R.id.text_valid_amount_trailpass, "field 'mTrailpassAmountMsg'", TextView.class);
    target.mTrailpassAmount = Utils.findRequiredViewAsType(source, R.id.text_amount_trailpass, "field 'mTrailpassAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_trail_pass_submit, "field 'mTrailpassSubmit' and method 'trailPassPayment'");
    target.mTrailpassSubmit = Utils.castView(view, R.id.btn_trail_pass_submit, "field 'mTrailpassSubmit'", Button.class);
    trailPassPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trailPassPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTrailPassFragment target = this.target;
    // A second unbind fails here, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValidatePassBtn = null;
    target.mValidatePassCheckbox = null;
    target.mTrailpassAmountMsg = null;
    target.mTrailpassAmount = null;
    target.mTrailpassSubmit = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    trailPassValidatedClickView.setOnClickListener(null);
    trailPassValidatedClickView = null;
    trailPassPaymentClickView.setOnClickListener(null);
    trailPassPaymentClickView = null;
  }
}
