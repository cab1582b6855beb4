/*
 * Presenter for the payment-token screen. It gets a DataManager through its injected constructor,
 * and on attachView it keeps its own reference to the view as well as the one BasePresenter
 * stores.
 */
package com.quatelin.hhv.ui.paymenttokens;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class PaymentTokenPresenter extends BasePresenter<PaymentTokenView> {

    private final DataManager mDatamanager;
    private PaymentTokenView mView;

    @Inject
    public PaymentTokenPresenter(DataManager datamanager) {
        mDatamanager = datamanager;
    }

    @Override
    public void attachView(PaymentTokenView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

}
