// Stand-in for LoadingDialog of the fentadex pay SDK (com.fentadex.sdk): no package registry
// serves it. Written from the calls of EPayActivity and EPayAction. Plain stand-in: a progress
// dialog with a message.
package com.fentadex.sdk.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private ProgressDialog dialog;

    public void showLoading(Activity activity, String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }
}
