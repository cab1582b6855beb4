/*
 * Declares nothing of its own; the screen's view contract is MvpView's.
 */
package com.quatelin.hhv.ui.paymentsmartcard;

import com.quatelin.hhv.ui.base.MvpView;

public interface PaymentSmartcardView extends MvpView {
}
