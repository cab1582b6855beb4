/*
 * Marker view for the payment summary screen, adding nothing to MvpView.
 */
package com.quatelin.hhv.ui.paymentsummary;

import com.quatelin.hhv.ui.base.MvpView;

public interface PaymentSummaryView extends MvpView {
}
