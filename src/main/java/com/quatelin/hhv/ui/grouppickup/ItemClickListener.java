/*
 * Callback that reports a click on a view at a list position.
 */
package com.quatelin.hhv.ui.grouppickup;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
