/*
 * Empty view contract for the main presenter that adds nothing to MvpView.
 */
package com.quatelin.hhv.ui.main;

import com.quatelin.hhv.ui.base.MvpView;

public interface MainView extends MvpView {}
