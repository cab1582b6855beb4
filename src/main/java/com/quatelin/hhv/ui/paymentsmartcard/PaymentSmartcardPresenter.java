/*
 * Presenter for the smartcard screen. It is built with a DataManager through injection, stores the
 * attached view both in BasePresenter and in its own mView field, and its detachView only defers
 * to BasePresenter.
 */
package com.quatelin.hhv.ui.paymentsmartcard;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class PaymentSmartcardPresenter extends BasePresenter<PaymentSmartcardView> {
    private final DataManager mDataManager;


    private PaymentSmartcardView mView;

    @Inject
    public PaymentSmartcardPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(PaymentSmartcardView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();

    }
}
