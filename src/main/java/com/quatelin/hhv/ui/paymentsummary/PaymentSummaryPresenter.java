/*
 * Presenter for the payment summary screen: it holds the injected DataManager and records the
 * attached view alongside BasePresenter's own handling, adding no further behaviour.
 */
package com.quatelin.hhv.ui.paymentsummary;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class PaymentSummaryPresenter extends BasePresenter<PaymentSummaryView> {
    private final DataManager mDataManager;
    private PaymentSummaryView mView;

    @Inject
    public PaymentSummaryPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(PaymentSummaryView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
