/*
 * Presenter for the landing view. It holds a DataManager and keeps the attached view in its own
 * mView field, in addition to whatever the base class stores. detachView delegates entirely to the
 * base class.
 */
package com.quatelin.hhv.ui.landing;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class LandingPresenter extends BasePresenter<LandingView> {

    private final DataManager mDataManager;

    private LandingView mView;

    @Inject
    public LandingPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(LandingView mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
