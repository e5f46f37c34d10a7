/*
 * Runs once the room dialog is shown. It installs OnConfirmClickListener on the dialog's button
 * and opens the soft keyboard for the description field. It holds the fragment, dialog and layout
 * so that the confirm handler can reach all three through it.
 */
package com.brinedor.zlive.screen.room;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.ViewUtils;

final class OnDialogShowListener implements DialogInterface.OnShowListener {
    final RoomFragment fragment;
    final AlertDialog dialog;
    final RoomDialogLayout dialogLayout;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This is done on show because an AlertDialog's buttons exist only after it is shown.
        // Replacing the button's listener means the dialog closes only when OnConfirmClickListener
        // dismisses it.
        this.dialog.getButton(-1)
                .setOnClickListener(new OnConfirmClickListener(this));

        // Throws if createView has not yet assigned the field.
        EditText desField = this.dialogLayout.descriptionField;
        if (desField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("desField");
            throw ((RuntimeException) null);
        } else {
            ViewUtils.showKeyboard(desField);
        }
    }

    OnDialogShowListener(RoomFragment roomFragment, AlertDialog alertDialog,
                         RoomDialogLayout roomDialogLayout) {
        this.fragment = roomFragment;
        this.dialog = alertDialog;
        this.dialogLayout = roomDialogLayout;
    }
}
