// Stand-in for ConfirmDialog of the fentadex pay SDK (com.fentadex.sdk): no package registry
// serves it. Written from the calls of EPayActivity and EPayAction. Plain stand-in: an alert with
// a negative and a positive button.
package com.fentadex.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog {
    private final String negativeText;
    private final String positiveText;

    public ConfirmDialog(Context context, String title, String message, String negativeText,
            String positiveText, boolean cancelable, boolean canceledOnTouchOutside, int theme) {
        super(context, theme);
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, negativeText, listener);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, positiveText, listener);
    }
}
