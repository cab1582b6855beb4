/*
 * Presenter for the group pickup screen, built around a DataManager. attachView stores the view
 * both in the base class and in mView, and detachView only delegates to the base class.
 */
package com.quatelin.hhv.ui.grouppickup;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class GroupPickupPresenter extends BasePresenter<GroupPickupView>{

    private final DataManager mDataManager;

    private GroupPickupView mView;

    @Inject
    public GroupPickupPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(GroupPickupView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
