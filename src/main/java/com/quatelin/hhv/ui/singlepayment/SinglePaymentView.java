/*
 * View contract for the single payment screen; it adds no methods to MvpView.
 */
package com.quatelin.hhv.ui.singlepayment;

import com.quatelin.hhv.ui.base.MvpView;

public interface SinglePaymentView extends MvpView {
}
