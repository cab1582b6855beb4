/*
 * Looks up seventeen views of a SinglePaymentFragment by id and stores each in a fragment field.
 * Clicks on the transactions text, the comments button and the payment button are routed to
 * viewTransactions, commentsPressed and paymentClicked. Those three views are also kept here so
 * unbind can remove their listeners. unbind nulls every field, then detaches the listeners, and
 * may run only once.
 */
package com.quatelin.hhv.ui.singlepayment;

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

public class SinglePaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SinglePaymentFragment target;

  /**
   * The view with id text_view_transactions, kept only so unbind can clear its listener.
   */
  private View view2131296599;

  /**
   * The view with id button_comments, kept only so unbind can clear its listener.
   */
  private View view2131296298;

  /**
   * The view with id button_payment, kept only so unbind can clear its listener.
   */
  private View view2131296305;

  @UiThread
  public SinglePaymentFragment_ViewBinding(final SinglePaymentFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The view is found once, then cast, so the same object
    // fills the field, receives the listener and is stored for unbind.
    View view;
    // Each required lookup throws when the id is missing or the view has another type. A layout
    // lacking one of these views therefore fails here instead of at first use.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mPrice'", TextView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.text_customer_name, "field 'mCustomerName'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.text_cardNo, "field 'mCardNo'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mBalance'", TextView.class);
    target.mPickupTime = Utils.findRequiredViewAsType(source, R.id.text_pickup_time, "field 'mPickupTime'", TextView.class);
    target.mPickup = Utils.findRequiredViewAsType(source, R.id.text_pickup, "field 'mPickup'", TextView.class);
    target.mPickupAddress = Utils.findRequiredViewAsType(source, R.id.text_pickup_address, "field 'mPickupAddress'", TextView.class);
    target.mDropoffTime = Utils.findRequiredViewAsType(source, R.id.text_drop_off_time, "field 'mDropoffTime'", TextView.class);
    target.mDropoff = Utils.findRequiredViewAsType(source, R.id.text_drop_off, "field 'mDropoff'", TextView.class);
    target.mDropoffAddress = Utils.findRequiredViewAsType(source, R.id.text_drop_off_address, "field 'mDropoffAddress'", TextView.class);
    target.mRequiredAttendantMsg = Utils.findRequiredViewAsType(source, R.id.text_required_attendant, "field 'mRequiredAttendantMsg'", TextView.class);
    target.mGuestCountMsg = Utils.findRequiredViewAsType(source, R.id.text_guest_count, "field 'mGuestCountMsg'", TextView.class);
    target.mAttendantCountMsg = Utils.findRequiredViewAsType(source, R.id.text_attendant_count, "field 'mAttendantCountMsg'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.text_view_transactions, "field 'mViewTransactions' and method 'viewTransactions'");
    target.mViewTransactions = Utils.castView(view, R.id.text_view_transactions, "field 'mViewTransactions'", TextView.class);
    view2131296599 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap calls viewTransactions once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_comments, "field 'mCommentsBtn' and method 'commentsPressed'");
    target.mCommentsBtn = Utils.castView(view, R.id.button_comments, "field 'mCommentsBtn'", Button.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_payment, "field 'mPaymentBtn' and method 'paymentClicked'");
    target.mPaymentBtn = Utils.castView(view, R.id.button_payment, "field 'mPaymentBtn'", Button.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentClicked();
      }
    });
    target.mSmartcardIcon = Utils.findRequiredViewAsType(source, R.id.image_ic_sync, "field 'mSmartcardIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePaymentFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mPrice = null;
    target.mCustomerName = null;
    target.mCardNo = null;
    target.mBalance = null;
    target.mPickupTime = null;
    target.mPickup = null;
    target.mPickupAddress = null;
    target.mDropoffTime = null;
    target.mDropoff = null;
    target.mDropoffAddress = null;
    target.mRequiredAttendantMsg = null;
    target.mGuestCountMsg = null;
    target.mAttendantCountMsg = null;
    target.mViewTransactions = null;
    target.mCommentsBtn = null;
    target.mPaymentBtn = null;
    target.mSmartcardIcon = null;

    // Listeners are removed through the views stored here, because the matching fragment fields
    // were nulled just above.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
