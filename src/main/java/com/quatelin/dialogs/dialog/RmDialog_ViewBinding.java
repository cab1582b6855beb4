/*
 * Looks up each view of an RmDialog by its layout id, stores it in the dialog's fields and routes
 * close-button clicks to cancelBtnOnClick. The constructor does every lookup at once, so a layout
 * that lacks any of these ids fails at binding time rather than at first use. unbind() reverses
 * the binding: it nulls each field, removes the close-button listener and clears the target, so it
 * can run only once per binding.
 */
package com.quatelin.dialogs.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

/**
 * Binds the dialog's views and its close button's click handler to the ids in its layout.
 */
public class RmDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; null after unbind(), which is how a second unbind() is detected.
   */
  private RmDialog target;

  /**
   * Kept so unbind() can remove the listener that the constructor set on the close button.
   */
  private View cancelBtnOnClickView;

  @UiThread
  public RmDialog_ViewBinding(final RmDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'mHeader'", ConstraintLayout.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImage'", ImageView.class);
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'mHeaderText'", TextView.class);
    target.mHeaderProgressBar = Utils.findRequiredViewAsType(source, R.id.header_pb, "field 'mHeaderProgressBar'", ProgressBar.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBody'", ConstraintLayout.class);
    target.mBodyImage = Utils.findRequiredViewAsType(source, R.id.body_img, "field 'mBodyImage'", ImageView.class);
    target.mBodyText = Utils.findRequiredViewAsType(source, R.id.body_txt, "field 'mBodyText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'mTextProgress'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.dialog_footer, "field 'mFooter'", ConstraintLayout.class);
    target.mFooterBtn = Utils.findRequiredViewAsType(source, R.id.footer_btn, "field 'mFooterBtn'", Button.class);
    target.mFooterLink = Utils.findRequiredViewAsType(source, R.id.footer_link, "field 'mFooterLink'", TextView.class);
    target.mFooterLinkImage = Utils.findRequiredViewAsType(source, R.id.footer_link_img, "field 'mFooterLinkImage'", ImageView.class);
    // The close button is looked up once as a plain View, so the same instance both fills
    // mCancelBtn and carries the click listener.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'mCancelBtn' and method 'cancelBtnOnClick'");
    target.mCancelBtn = Utils.castView(view, R.id.close_button, "field 'mCancelBtn'", ImageView.class);
    cancelBtnOnClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a quick double tap calls cancelBtnOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtnOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RmDialog target = this.target;
    // A second unbind() fails here because the next line has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mHeaderImage = null;
    target.mHeaderText = null;
    target.mHeaderProgressBar = null;
    target.mBody = null;
    target.mBodyImage = null;
    target.mBodyText = null;
    target.mProgressBar = null;
    target.mTextProgress = null;
    target.mRadioGroup = null;
    target.mFooter = null;
    target.mFooterBtn = null;
    target.mFooterLink = null;
    target.mFooterLinkImage = null;
    target.mCancelBtn = null;

    // Removing the listener drops the anonymous class's hold on the dialog, which it captured
    // through the final target parameter.
    cancelBtnOnClickView.setOnClickListener(null);
    cancelBtnOnClickView = null;
  }
}
