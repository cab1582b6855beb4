/*
 * ButterKnife binding for ZeroFareFragment. The constructor finds the three views in the inflated
 * source, casts them to their field types and stores them on the fragment. It also wires the
 * validation image to zeroFareValidated and the submit button to zeroFarePayment. The two
 * clickable views are kept here as well, so unbind can strip their listeners, and unbind works
 * only once.
 */
package com.quatelin.hhv.ui.zerofare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class ZeroFareFragment_ViewBinding implements Unbinder {
  private ZeroFareFragment target;

  private View view2131296404;

  private View view2131296296;

  @UiThread
  public ZeroFareFragment_ViewBinding(final ZeroFareFragment target, View source) {
    this.target = target;

    View view;
    // Fails, naming the quoted field and method in its message, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.image_valid_zero_fare, "field 'mValidateZeroFareBtn' and method 'zeroFareValidated'");
    target.mValidateZeroFareBtn = Utils.castView(view, R.id.image_valid_zero_fare, "field 'mValidateZeroFareBtn'", ImageView.class);
    view2131296404 = view;
    // The debouncing listener collapses near-simultaneous clicks into one call, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zeroFareValidated();
      }
    });
    // The checkbox has no handler, so it is found and cast in one call and is not kept for unbind.
    target.mValidateZeroFareCheckbox = Utils.findRequiredViewAsType(source, R.id.image_valid_zero_fare_checkbox, "field 'mValidateZeroFareCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_zero_fare_submit, "field 'mZeroFareSubmit' and method 'zeroFarePayment'");
    target.mZeroFareSubmit = Utils.castView(view, R.id.btn_zero_fare_submit, "field 'mZeroFareSubmit'", Button.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zeroFarePayment();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ZeroFareFragment target = this.target;
    // A second unbind hits this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValidateZeroFareBtn = null;
    target.mValidateZeroFareCheckbox = null;
    target.mZeroFareSubmit = null;

    // Clearing the listeners releases the anonymous classes that still capture the fragment.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
  }
}
