/*
 * Error handler for the cloud sync. It logs the failure with Timber and through
 * UtilKt.logException, then shows a long error toast. The synced flag stays false, so the next
 * trySync runs the sync again.
 */
package com.brinedor.zlive.data;

import android.widget.Toast;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.brinedor.zlive.R;
import com.brinedor.zlive.util.UtilKt;

final class AuthManager$syncToCloud$2<T> implements Consumer<Throwable> {
    public static final AuthManager$syncToCloud$2 INSTANCE = new AuthManager$syncToCloud$2();

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "sync failed");
        UtilKt.logException(it);
        Toast.makeText(AuthManager.access$getCtx$p(AuthManager.INSTANCE), R.string.error_sync_failed, Toast.LENGTH_LONG).show();
    }
}
