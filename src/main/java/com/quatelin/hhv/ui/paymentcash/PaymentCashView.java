/*
 * Empty view contract for the cash payment presenter that adds nothing to MvpView.
 */
package com.quatelin.hhv.ui.paymentcash;

import com.quatelin.hhv.ui.base.MvpView;

public interface PaymentCashView extends MvpView {}
