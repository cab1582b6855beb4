/*
 * Binds mainLayout of a QrScanFragment to the view with id main_layout and clears it on unbind.
 * The lookup throws when the source has no such view. unbind works once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.quatelin.hhv.ui.qrscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class QrScanFragment_ViewBinding implements Unbinder {
  private QrScanFragment target;

  @UiThread
  public QrScanFragment_ViewBinding(QrScanFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
  }
}
