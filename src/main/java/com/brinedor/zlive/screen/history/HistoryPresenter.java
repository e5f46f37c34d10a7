/*
 * Drives the history list with the shared RoomListPresenter logic, reporting its scene as
 * "history" and adding deletion of single rooms.
 */
package com.brinedor.zlive.screen.history;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.usecase.DelHistory;
import com.brinedor.zlive.data.usecase.ListHistoryRoom;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.roomlist.RoomListPresenter;

@FragmentScope
public final class HistoryPresenter extends RoomListPresenter<HistoryScreen> {

    private final String scene;

    public HistoryPresenter(VideoInfoLoader loader, HistoryScreen screen, ListHistoryRoom usecase) {
        super(loader, screen, usecase);
        scene = "history";
    }

    @Override
    public String getScene() {
        return scene;
    }

    /**
     * Runs DelHistory for the room's unique uid through RxExtKt.ioAsync. On success the screen
     * gets onDeleteSuccess; on failure the error is shown as a toast and logged. The subscription
     * goes into the presenter's composite rather than being dropped.
     */
    public final void delete(final Room room) {
        Disposable disposable = RxExtKt.ioAsync(new DelHistory(room.getUniqueUid()).execute())
            .subscribe(new Consumer<Status>() {
                @Override
                public void accept(Status status) {
                    getScreen().onDeleteSuccess(room);
                }
            }, e -> {
                ContextExtKt.toast(e);
                Timber.e(e);
            });
        getComposite().add(disposable);
    }
}
