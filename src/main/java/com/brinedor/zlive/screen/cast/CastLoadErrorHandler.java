/*
 * Error callback for loading a room's video info for casting. It shows the throwable on the
 * presenter's view, which it casts to CastDialog, and logs the error together with the room that
 * failed.
 */
package com.brinedor.zlive.screen.cast;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.Room;

final class CastLoadErrorHandler<T> implements Consumer {
    final CastPresenter presenter;
    final Room room;

    @Override
    public void accept(Object o) {
        Throwable e = (Throwable) o;
        Object view = this.presenter.getView();
        // This cast throws ClassCastException if the presenter's view is not a CastDialog.
        CastDialog castDialog = (CastDialog) view;
        castDialog.showError(e);
        Timber.e(e, "load video info for cast to tv failed " + this.room);
    }

    CastLoadErrorHandler(CastPresenter castPresenter, Room room) {
        this.presenter = castPresenter;
        this.room = room;
    }
}
