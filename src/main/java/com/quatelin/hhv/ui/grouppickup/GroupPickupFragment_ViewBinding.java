/*
 * Binds GroupPickupFragment's rider count, address, time and recycler views from an inflated
 * layout through ButterKnife, and clears them on unbind. The constructor looks up each view by id
 * and checks its type. unbind drops its target reference first, then nulls the four fields.
 */
package com.quatelin.hhv.ui.grouppickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class GroupPickupFragment_ViewBinding implements Unbinder {
  private GroupPickupFragment target;

  @UiThread
  public GroupPickupFragment_ViewBinding(GroupPickupFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all four views.
    target.mRiderCount = Utils.findRequiredViewAsType(source, R.id.text_group_pickup_rider_count, "field 'mRiderCount'", TextView.class);
    target.mPickupAddress = Utils.findRequiredViewAsType(source, R.id.text_group_pickup_address, "field 'mPickupAddress'", TextView.class);
    target.mPickupTime = Utils.findRequiredViewAsType(source, R.id.text_group_pickup_time, "field 'mPickupTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_group_pickup, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPickupFragment target = this.target;
    // Because the target was cleared on the first unbind, a second call throws here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRiderCount = null;
    target.mPickupAddress = null;
    target.mPickupTime = null;
    target.mRecyclerView = null;
  }
}
