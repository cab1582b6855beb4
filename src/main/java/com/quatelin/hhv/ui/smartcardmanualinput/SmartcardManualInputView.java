/*
 * View contract for the manual input screen that adds nothing to MvpView.
 */
package com.quatelin.hhv.ui.smartcardmanualinput;

import com.quatelin.hhv.ui.base.MvpView;

public interface SmartcardManualInputView extends MvpView {

}
