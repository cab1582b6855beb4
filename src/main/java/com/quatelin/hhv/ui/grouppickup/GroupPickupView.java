/*
 * MVP view the adapter notifies after saving a payment status change.
 */
package com.quatelin.hhv.ui.grouppickup;

import com.quatelin.hhv.ui.base.MvpView;

public interface GroupPickupView extends MvpView {
    /**
     * Called after a popup entry has saved a new status and closed the popup.
     */
    void onPaymentAction();
}
