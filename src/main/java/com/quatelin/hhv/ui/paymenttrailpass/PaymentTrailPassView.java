/*
 * Marker interface for the trail pass screen's view, adding nothing to MvpView.
 */
package com.quatelin.hhv.ui.paymenttrailpass;

import com.quatelin.hhv.ui.base.MvpView;

public interface PaymentTrailPassView extends MvpView {
}
