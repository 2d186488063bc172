/*
 * Only a holder for a Builder that inherits all of CustomDialog.Builder, so its dialogs are built
 * and behave the same.
 */
package com.dalrevex.app.widget;

import android.content.Context;

/**
 * The reminder dialog, shown like CustomDialog.
 */
public class TipAlertDialog {

    public static class Builder extends CustomDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
