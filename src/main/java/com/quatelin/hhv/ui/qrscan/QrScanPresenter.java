/*
 * Keeps the DataManager given at construction and the QrScanView last attached. attachView records
 * the view in BasePresenter and in mView, while detachView only calls the base, so mView still
 * holds the last view.
 */
package com.quatelin.hhv.ui.qrscan;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BasePresenter;

import javax.inject.Inject;

public class QrScanPresenter extends BasePresenter<QrScanView> {

    private final DataManager mDataManager;
    private QrScanView mView;

    @Inject
    public QrScanPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(QrScanView view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
