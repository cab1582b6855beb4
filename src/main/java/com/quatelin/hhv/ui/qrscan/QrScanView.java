/*
 * View contract for the QR scan screen; it adds no methods to MvpView.
 */
package com.quatelin.hhv.ui.qrscan;

import com.quatelin.hhv.ui.base.MvpView;

public interface QrScanView extends MvpView {
}
