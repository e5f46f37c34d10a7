/*
 * Confirm-button handler for the room dialog. It reads the text from the dialog layout's edit
 * field; if the text is empty, it sets an error on the input layout and leaves the dialog open.
 * Otherwise it passes the text, with the host activity window's decor view, to the fragment's
 * presenter and dismisses the dialog. Both layout fields must already be set by
 * RoomDialogLayout.createView, or an uninitialized-property exception is thrown.
 */
package com.brinedor.zlive.screen.room;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;

final class OnConfirmClickListener implements View.OnClickListener {
    final OnDialogShowListener showListener;

    @Override
    public final void onClick(View view) {
        String description;
        EditText desField = this.showListener.dialogLayout.descriptionField;
        if (desField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("desField");
            throw ((RuntimeException) null);
        } else {
            description = desField.getText().toString();
            // Only an exactly empty string is rejected; text such as " " passes and is submitted.
            if (description.length() == 0) {
                TextInputLayout inputLayout = this.showListener.dialogLayout.inputLayout;
                if (inputLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayout");
                    throw ((RuntimeException) null);
                } else {
                    inputLayout.setError(this.showListener.fragment.getHostActivity().getString(R.string.dn));
                    return;
                }
            } else {
                this.showListener.fragment.getPresenter().submit(description, this.showListener.fragment.getHostActivity().getWindow().getDecorView());
                // The dialog is dismissed only after submitting; the empty branch returns early so
                // the user can correct the text.
                this.showListener.dialog.dismiss();
                return;
            }
        }
    }

    OnConfirmClickListener(OnDialogShowListener onDialogShowListener) {
        this.showListener = onDialogShowListener;
    }
}
