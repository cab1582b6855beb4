/*
 * Static shortcuts that show preset dialogs through the shared RmDialogController. Each one builds
 * a dialog of a given type key from the context, sets its images, texts, colours and click event
 * by chained calls, then shows it. The button click event in all three dialogs only dismisses.
 * dismissDialog closes the controller's current dialog and does not use its context.
 */
package com.quatelin.hhv.utils;

import android.content.Context;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.dialogs.dialog.RmDialogFactory;
import com.quatelin.hhv.R;

public class HhvDialogs {

    public static final void successfulPayment(Context context) {
        // With base values of 1, getFraction returns the resource as a plain factor, e.g. a value
        // of 80% yields 0.8 of the full height.
        RmDialogController.getInstance().build(context, "RMDIALOG_SUCCESS")
                .setHeaderImage(context.getResources().getDrawable(R.drawable.ic_tick_lrg))
                .setHeaderText(context.getString(R.string.dialog_successful))
                .setDialogHeight(context.getResources().getFraction(R.fraction.const_dialog_height_as_percentage_full, 1, 1))
                .changeDialogBackground(context.getResources().getDrawable(R.drawable.ic_bg_gradient))
                .setHeaderTextColor(context.getResources().getColor(R.color.color_white))
                .setBtnText(context.getString(R.string.action_dalog_ok))
                .setBtnBackgroundColor(context.getDrawable(R.color.color_primary))
                .setClickEvent(RmDialogFactory.getDismissClickEvent())
                .showDialog();
    }

    public static final void insufficientFunds(Context context) {
        // This dialog sets no header image, height or background, only texts and a dismissing
        // button.
        RmDialogController.getInstance().build(context, "RMDIALOG_ERROR")
                .setHeaderText(context.getString(R.string.dialog_insufficient_funds))
                .setBodyText(context.getString(R.string.dialog_cancel_payment_question))
                .setBtnText(context.getString(R.string.dialog_ok))
                .setClickEvent(RmDialogFactory.getDismissClickEvent())
                .showDialog();
    }

    public static final void unableToReadCardError(Context context) {
        // A footer link text and keyboard image are set, but the only click event given dismisses
        // the dialog, and the colour resource loaded as a drawable gives the button a plain colour
        // fill.
        RmDialogController.getInstance().build(context, "RMDIALOG_WARNING")
                .setHeaderImage(context.getResources().getDrawable(R.drawable.ic_cancel_lrg))
                .setBodyText(context.getString(R.string.dialog_unable_to_read_moved))
                .setBtnText(context.getString(R.string.dialog_try_again))
                .setFooterLinkText(context.getString(R.string.dialog_enter_manually))
                .setFooterImage(context.getResources().getDrawable(R.drawable.ic_keyboard))
                .setDialogHeight(context.getResources().getFraction(R.fraction.const_dialog_height_as_percentage_full, 1, 1))
                .setClickEvent(RmDialogFactory.getDismissClickEvent())
                .changeDialogBackground(context.getResources().getDrawable(R.drawable.ic_bg_gradient))
                .setTextColor(context.getResources().getColor(R.color.color_white))
                .setBtnBackgroundColor(context.getResources().getDrawable(R.color.color_primary))
                .showDialog();
    }

    public static final void dismissDialog(Context context) {
       RmDialogController.getInstance().dismissDialog();
    }


}
