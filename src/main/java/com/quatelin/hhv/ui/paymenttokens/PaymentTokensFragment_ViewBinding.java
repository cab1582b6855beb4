/*
 * Connects the fragment's annotated fields and click handlers to views in the inflated layout. The
 * constructor looks up each id in source and casts it to the field's type. For the three buttons
 * it installs listeners that call addTokens, deductTokens or payWithTokens. unbind reverses all of
 * this, and can succeed only once.
 */
package com.quatelin.hhv.ui.paymenttokens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class PaymentTokensFragment_ViewBinding implements Unbinder {
  private PaymentTokensFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewPlus;
  private View viewMinus;
  private View viewPay;

  @UiThread
  public PaymentTokensFragment_ViewBinding(final PaymentTokensFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type makes these lookups throw, and the quoted text names the field
    // in the error message.
    target.mNoOfTokens = Utils.findRequiredViewAsType(source, R.id.text_no_of_tokens, "field 'mNoOfTokens'", TextView.class);
    target.mTokenNo = Utils.findRequiredViewAsType(source, R.id.text_token_no, "field 'mTokenNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_plus, "field 'mPlusBtn' and method 'addTokens'");
    target.mPlusBtn = Utils.castView(view, R.id.image_plus, "field 'mPlusBtn'", ImageButton.class);
    viewPlus = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // add two tokens at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTokens();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_minus, "field 'mMinusBtn' and method 'deductTokens'");
    target.mMinusBtn = Utils.castView(view, R.id.image_minus, "field 'mMinusBtn'", ImageButton.class);
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deductTokens();
      }
    });
    target.mPriceTokens = Utils.findRequiredViewAsType(source, R.id.text_price_token, "field 'mPriceTokens'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_pay_tokens, "field 'mPayTokens' and method 'payWithTokens'");
    target.mPayTokens = Utils.castView(view, R.id.button_pay_tokens, "field 'mPayTokens'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWithTokens();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTokensFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mNoOfTokens = null;
    target.mTokenNo = null;
    target.mPlusBtn = null;
    target.mMinusBtn = null;
    target.mPriceTokens = null;
    target.mPayTokens = null;

    // Removing the listeners drops the anonymous classes, which each hold a reference to the
    // fragment.
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
