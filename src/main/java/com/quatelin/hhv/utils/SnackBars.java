/*
 * Shows a long snackbar on the given view with its message text centred.
 */
package com.quatelin.hhv.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.quatelin.hhv.R;

public class SnackBars {

    public static final void centerSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
        // snackbar_text is the text view inside the design library's snackbar layout, and its
        // alignment is changed there.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
}
