/*
 * Presenter for the zero-fare screen. It gets DataManager through its injectable constructor and,
 * on attach, records the view both in the base class and in its own mView field, while detach only
 * runs the base logic.
 */
package com.quatelin.hhv.ui.zerofare;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class ZerofarePresenter extends BasePresenter<ZerofareView> {

    private ZerofareView mView;
    private final DataManager mDataManager;

    @Inject
    public ZerofarePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(ZerofareView view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
