/*
 * Connects PaymentOptionFragment's mRecyclerView field to the recycler_payment_mediums view under
 * a root view, and clears the field on unbind. The lookup throws if that view is missing or is not
 * a RecyclerView.
 */
package com.quatelin.hhv.ui.paymentoptions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class PaymentOptionFragment_ViewBinding implements Unbinder {
  private PaymentOptionFragment target;

  @UiThread
  public PaymentOptionFragment_ViewBinding(PaymentOptionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_payment_mediums, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOptionFragment target = this.target;
    // A binding can be cleared once; target is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
