/*
 * Presenter for the manual smartcard input screen. It is built with a DataManager, and on
 * attachView it keeps the view both in the base class and in its own field; detachView only defers
 * to the base class.
 */
package com.quatelin.hhv.ui.smartcardmanualinput;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class SmartcardManualInputPresenter extends BasePresenter<SmartcardManualInputView> {
    //Private Data
    private final DataManager mDataManager;
    private SmartcardManualInputView mView;

    @Inject
    public SmartcardManualInputPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SmartcardManualInputView view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
