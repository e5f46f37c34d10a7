/*
 * A dialog button listener that dismisses the dialog whichever button index it receives. Being
 * stateless, one shared INSTANCE can serve every dialog.
 */
package com.brinedor.zlive.screen.room;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
