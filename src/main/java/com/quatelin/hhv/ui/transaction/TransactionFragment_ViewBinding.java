/*
 * Connects TransactionFragment to its inflated layout. The constructor looks up the recycler view
 * and the clear-transactions text by id, stores them in the fragment, and routes clicks on the
 * text to clearTransactions through a debouncing listener. unbind reverses all of this and may run
 * only once.
 */
package com.quatelin.hhv.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.hhv.R;

public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  /**
   * Kept so unbind can remove the click listener that was set on the clear text.
   */
  private View view2131296540;

  @UiThread
  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_transaction, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_clear_transactions, "field 'mClearTransactions' and method 'clearTransactions'");
    target.mClearTransactions = Utils.castView(view, R.id.text_clear_transactions, "field 'mClearTransactions'", TextView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTransactions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClearTransactions = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
