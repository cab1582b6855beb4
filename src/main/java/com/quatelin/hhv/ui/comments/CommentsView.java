/*
 * Marker view contract for the comments screen, adding nothing to MvpView.
 */
package com.quatelin.hhv.ui.comments;

import com.quatelin.hhv.ui.base.MvpView;

public interface CommentsView extends MvpView {
}
