/*
 * Marker view contract for the payment-token screen; it adds nothing beyond MvpView.
 */
package com.quatelin.hhv.ui.paymenttokens;

import com.quatelin.hhv.ui.base.MvpView;

public interface PaymentTokenView extends MvpView {

}
