/*
 * Presenter for the main view that keeps the injected DataManager and stores the attached view in
 * its own field as well as in the base class; detaching only defers to the base class.
 */
package com.quatelin.hhv.ui.main;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainView> {

    private MainView mMainView;
    private final DataManager mDataManager;

    @Inject
    public MainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(MainView mvpView) {
        super.attachView(mvpView);
        mMainView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
