/*
 * Presenter for the cash payment view that holds the injected DataManager; attaching also keeps
 * the view in its own field, and detaching only defers to the base class.
 */
package com.quatelin.hhv.ui.paymentcash;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presents models and views associated with cash payments.
 */

public class PaymentCashPresenter extends BasePresenter<PaymentCashView> {

    private PaymentCashView mView;
    private final DataManager mDataManager;

    @Inject
    public PaymentCashPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(PaymentCashView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
