/*
 * Presenter for the comments screen, built around a DataManager. attachView records the view both
 * in the base class and in its own mView field, and detachView only delegates to the base class.
 */
package com.quatelin.hhv.ui.comments;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class CommentsPresenter extends BasePresenter<CommentsView> {
    private final DataManager mDataManager;
    private CommentsView mView;

    @Inject
    public CommentsPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(CommentsView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
