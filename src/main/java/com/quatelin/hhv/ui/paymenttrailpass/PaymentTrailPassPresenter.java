/*
 * Presenter for the trail pass screen. It receives a DataManager through its @Inject constructor.
 * attachView lets the base class record the view and then keeps it in mView, while detachView only
 * delegates to the base class.
 */
package com.quatelin.hhv.ui.paymenttrailpass;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class PaymentTrailPassPresenter extends BasePresenter<PaymentTrailPassView> {
    private final DataManager mDataManager;

    private PaymentTrailPassView mView;

    @Inject
    public PaymentTrailPassPresenter(DataManager dataManager){
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(PaymentTrailPassView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

}
