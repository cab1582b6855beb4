/*
 * View contract for the zero-fare screen that adds nothing to MvpView.
 */
package com.quatelin.hhv.ui.zerofare;

import com.quatelin.hhv.ui.base.MvpView;

public interface ZerofareView extends MvpView{

}
