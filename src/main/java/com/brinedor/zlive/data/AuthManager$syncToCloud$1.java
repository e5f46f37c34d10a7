/*
 * Success handler for the cloud sync that trySync starts. It logs the result, shows a long success
 * toast through AuthManager's application context, and posts a SyncedEvent. It then sets the
 * synced preference so later trySync calls skip the sync.
 */
package com.brinedor.zlive.data;

import android.widget.Toast;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.event.SyncedEvent;

final class AuthManager$syncToCloud$1<T> implements Consumer<Status> {
    public static final AuthManager$syncToCloud$1 INSTANCE = new AuthManager$syncToCloud$1();

    @Override
    public final void accept(Status it) {
        Timber.i("sync succeed");
        Toast.makeText(AuthManager.access$getCtx$p(AuthManager.INSTANCE), R.string.msg_sync_success, Toast.LENGTH_LONG).show();
        RxBus.INSTANCE.post(new SyncedEvent(6));
        AuthManager.access$getSynced$p(AuthManager.INSTANCE).set(true);
    }
}
