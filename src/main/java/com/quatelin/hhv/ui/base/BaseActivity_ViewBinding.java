/*
 * Looks up the shared toolbar, drawer, content and status views of a BaseActivity and stores them
 * in its fields, then clears them again on unbind. All binding happens once, in the constructor,
 * against either the window's decor view or a given root view. unbind nulls every bound field and
 * the stored target, so it can run only once per binding.
 */
package com.quatelin.hhv.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the search root, so the activity's content view must already be set, or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes it throw with the
    // field name in the message, and the fields after it stay unassigned.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mtvTitle'", TextView.class);
    target.mivToolbarPrimary = Utils.findRequiredViewAsType(source, R.id.home, "field 'mivToolbarPrimary'", ImageView.class);
    target.mbtnToolbarSecondary = Utils.findRequiredViewAsType(source, R.id.button_toolbar_action, "field 'mbtnToolbarSecondary'", Button.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mNavView'", NavigationView.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mPairedDeviceLabel = Utils.findRequiredViewAsType(source, R.id.text_paired_device, "field 'mPairedDeviceLabel'", TextView.class);
    target.mPairedDeviceStatus = Utils.findRequiredViewAsType(source, R.id.text_paired_device_status, "field 'mPairedDeviceStatus'", TextView.class);
    target.mNonPaymentAction = Utils.findRequiredViewAsType(source, R.id.text_toolbar_non_payment_action, "field 'mNonPaymentAction'", TextView.class);
    target.mScanningBar = Utils.findRequiredViewAsType(source, R.id.progress_scanning, "field 'mScanningBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding no longer keeps the activity reachable once
    // unbind has run.
    this.target = null;

    target.mToolbar = null;
    target.mtvTitle = null;
    target.mivToolbarPrimary = null;
    target.mbtnToolbarSecondary = null;
    target.mDrawerLayout = null;
    target.mNavView = null;
    target.mMainContent = null;
    target.mFragmentContainer = null;
    target.mPairedDeviceLabel = null;
    target.mPairedDeviceStatus = null;
    target.mNonPaymentAction = null;
    target.mScanningBar = null;
  }
}
