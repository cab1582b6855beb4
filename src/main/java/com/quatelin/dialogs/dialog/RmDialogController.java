package com.quatelin.dialogs.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Builds and shows the app's RmDialogs. build() makes a fresh dialog for a type, and the chained
 * setters that follow shape that dialog until showDialog() shows it.
 */
public class RmDialogController {

    /**
     * Wires the dialog's footer button and link once the dialog is built.
     */
    public interface ClickEvent {
        void onEvent(RmDialog dialog);
    }

    private static RmDialogController sInstance;

    private static RmDialog sDialog;

    public static RmDialogController getInstance() {
        if (sInstance == null) {
            sInstance = new RmDialogController();
        }
        return sInstance;
    }

    /**
     * The dialog that was built last, or null before any dialog was built.
     */
    public static RmDialog getDialog() {
        return sDialog;
    }

    /**
     * Makes a new dialog of the given type: RMDIALOG_SUCCESS, RMDIALOG_ERROR, RMDIALOG_WARNING or
     * RMDIALOG_PROGRESS_HEADER. A progress header shows its header progress bar and has neither
     * a close button nor a footer, since only the app dismisses it.
     */
    public RmDialogController build(Context context, String type) {
        sDialog = RmDialog.newInstance(context);
        if ("RMDIALOG_PROGRESS_HEADER".equals(type)) {
            sDialog.setProgressBarHeaderVisibilty(View.VISIBLE);
            sDialog.setCancelBtnVisibilty(View.GONE);
            sDialog.setFooterVisibility(View.GONE);
        }
        return this;
    }

    public RmDialogController setHeaderImage(Drawable drawable) {
        sDialog.setHeaderImage(drawable);
        return this;
    }

    public RmDialogController setHeaderText(String text) {
        sDialog.setHeaderText(text);
        return this;
    }

    public RmDialogController setHeaderTextColor(int colour) {
        sDialog.setHeaderTextColour(colour);
        return this;
    }

    public RmDialogController setBodyText(CharSequence text) {
        sDialog.setBodyText(text);
        return this;
    }

    public RmDialogController setBodyTextColor(int colour) {
        sDialog.setBodyTextColor(colour);
        return this;
    }

    /**
     * Colours the header, body and footer link texts.
     */
    public RmDialogController setTextColor(int colour) {
        sDialog.setHeaderTextColour(colour);
        sDialog.setBodyTextColor(colour);
        sDialog.setFooterTextColor(colour);
        return this;
    }

    public RmDialogController setBtnText(String text) {
        sDialog.setButtonText(text);
        return this;
    }

    public RmDialogController setBtnBackgroundColor(Drawable drawable) {
        sDialog.setButtonBackground(drawable);
        return this;
    }

    public RmDialogController setFooterLinkText(String text) {
        sDialog.setFooterLinkText(text);
        return this;
    }

    public RmDialogController setFooterImage(Drawable drawable) {
        sDialog.setFooterLinkImage(drawable);
        sDialog.setFooterLinkImageVisibility(View.VISIBLE);
        return this;
    }

    public RmDialogController setDialogHeight(float heightPercentage) {
        sDialog.setWindowHeight(heightPercentage);
        return this;
    }

    public RmDialogController changeDialogBackground(Drawable drawable) {
        sDialog.setBackgroundLayoutColor(drawable);
        return this;
    }

    public RmDialogController setCancelable(boolean cancelable) {
        sDialog.setCancelable(cancelable);
        return this;
    }

    public RmDialogController setProgressText(CharSequence text) {
        sDialog.setProgressText(text);
        return this;
    }

    public RmDialogController setClickEvent(ClickEvent clickEvent) {
        clickEvent.onEvent(sDialog);
        return this;
    }

    public void showDialog() {
        sDialog.show();
    }

    public void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }
}
