/*
 * View side of the presenter pairing; a view needs only to supply its Context.
 */
package com.quatelin.hhv.ui.base;

import android.content.Context;

public interface MvpView {

    Context getContext();

}
