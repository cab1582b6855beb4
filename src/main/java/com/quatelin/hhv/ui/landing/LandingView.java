/*
 * Empty view contract that extends MvpView and adds no methods.
 */
package com.quatelin.hhv.ui.landing;

import com.quatelin.hhv.ui.base.MvpView;

public interface LandingView extends MvpView {}
