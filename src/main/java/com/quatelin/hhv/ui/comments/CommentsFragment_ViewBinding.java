/*
 * Binds CommentsFragment's comment TextView through ButterKnife and clears it again on unbind.
 */
package com.quatelin.hhv.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  @UiThread
  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or the view is not a TextView.
    target.mComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'mComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    // The target is cleared before the field, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComments = null;
  }
}
