package com.quatelin.dialogs.dialog;

/**
 * The click events that dialogs share.
 */
public class RmDialogFactory {

    /**
     * The footer button dismisses the dialog.
     */
    public static RmDialogController.ClickEvent getDismissClickEvent() {
        return dialog -> dialog.setOnClickListenerFooterBtn(v -> dialog.dismiss());
    }
}
