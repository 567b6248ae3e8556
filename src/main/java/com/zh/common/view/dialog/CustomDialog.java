/*
 * An AlertDialog made only through Builder, which records a title, a message and two optional
 * buttons and applies them in create. The private constructor means instances come only from
 * create, which returns the dialog without showing it, so the caller must call show.
 */
package com.zh.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Message dialog with a title and up to two buttons, built through {@link Builder}. */
public class CustomDialog extends AlertDialog {

    private CustomDialog(Context context) {
        super(context);
    }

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

        /**
         * Each setter returns the builder so calls can chain, and a later call replaces an earlier
         * value.
         */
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
            // Without a title the dialog is left untitled.
            if (title != null) {
                dialog.setTitle(title);
            }
            // The message is set in every case, so an unset one passes null.
            dialog.setMessage(message);
            // A button appears only if its text was given. A null listener still makes a button
            // that simply closes the dialog.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
