/*
 * Presenter tied to one MvpView type, attached to a view and later detached from it.
 */
package com.quatelin.hhv.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();

}
