/*
 * Builds confirm dialogs: the Builder collects a title, a message and up to two labelled buttons
 * with their listeners, and create turns them into an AlertDialog subclass in one step.
 */
package com.dalrevex.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's confirm dialog: a title, a message and two buttons.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Every setter returns the Builder so calls can be chained; nothing appears until create is
     * called and the caller shows the result.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // Title and message are passed on even when they were never set, that is, as null.
            dialog.setTitle(title);
            dialog.setMessage(message);
            // A button is added only when its text was set; a listener alone adds nothing, and a
            // null listener is allowed.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            // Taps outside the dialog do not close it; other ways of cancelling are left as they
            // are.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
