/*
 * Keeps the DataManager given at construction and the SinglePaymentView last attached. attachView
 * hands the view to BasePresenter and also stores it in mView, while detachView only defers to the
 * base, leaving mView unchanged.
 */
package com.quatelin.hhv.ui.singlepayment;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class SinglePaymentPresenter extends BasePresenter<SinglePaymentView> {

    private final DataManager mDataManager;
    private SinglePaymentView mView;

    @Inject
    public SinglePaymentPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SinglePaymentView view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
