/*
 * Looks up the landing layout's views by id inside a source view and assigns them to the
 * fragment's view fields. It also wires three click listeners: the icon calls imageClick, while
 * both the action button and the forget-connection link call buttonClicked. The constructor needs
 * the inflated layout, since a missing id makes findRequiredView fail. unbind reverses every step
 * and may be called only once.
 */
package com.quatelin.hhv.ui.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  /**
   * These three fields keep the icon, action button and forget link. unbind can then remove their
   * listeners after the fragment's fields are cleared.
   */
  private View view2131296301;

  private View view2131296552;

  private View view2131296396;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_landing_icon, "field 'mIcon' and method 'imageClick'");
    target.mIcon = Utils.castView(view, R.id.image_landing_icon, "field 'mIcon'", ImageView.class);
    view2131296396 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced, so fast repeated taps don't run imageClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    target.mHeaderMsg = Utils.findRequiredViewAsType(source, R.id.text_header_landing, "field 'mHeaderMsg'", TextView.class);
    target.mSubMsg = Utils.findRequiredViewAsType(source, R.id.text_sub_landing, "field 'mSubMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_landing_action, "field 'mActionButton' and method 'buttonClicked'");
    target.mActionButton = Utils.castView(view, R.id.button_landing_action, "field 'mActionButton'", Button.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClicked();
      }
    });
    target.mBodyMsg = Utils.findRequiredViewAsType(source, R.id.text_body_landing, "field 'mBodyMsg'", TextView.class);
    target.mForgetConnection = Utils.findRequiredViewAsType(source, R.id.layout_forget_connection, "field 'mForgetConnection'", RelativeLayout.class);
    // The forget link has no fragment field. It is kept only in this binding so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.text_forget_connection_link, "method 'buttonClicked'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingFragment target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mHeaderMsg = null;
    target.mSubMsg = null;
    target.mActionButton = null;
    target.mBodyMsg = null;
    target.mForgetConnection = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
