/*
 * Presenter for the blocked-room list, which leaves listing to RoomListPresenter with the
 * ListBlockedRoom use case and adds deletion. delete runs a DeleteBlockedRoom keyed by the room's
 * unique uid through RxExtKt.ioAsync. On success it calls the screen's onDeleteSuccess with the
 * same room, and errors go to DeleteErrorConsumer. Each subscription is added to the composite.
 */
package com.brinedor.zlive.screen.blocked.room;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.usecase.DeleteBlockedRoom;
import com.brinedor.zlive.data.usecase.ListBlockedRoom;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.roomlist.RoomListPresenter;

@FragmentScope
public final class BlockedRoomPresenter extends RoomListPresenter<BlockedRoomScreen> {
    /**
     * Returned by getScene as this presenter's scene label.
     */
    private final String scene = "blocked-room";

    @Override
    public String getScene() {
        return this.scene;
    }

    public BlockedRoomPresenter(VideoInfoLoader loader, BlockedRoomScreen screen,
            ListBlockedRoom usecase) {
        super(loader, screen, usecase);
    }

    public final void delete(final Room room) {
        Disposable d;
        d = RxExtKt.ioAsync(new DeleteBlockedRoom(room.getUniqueUid()).execute()).subscribe(new Consumer<Status>() {
                    public final void accept(Status it) {
                        // The Status value is ignored; the room captured from the delete call is
                        // passed back instead.
                        getScreen().onDeleteSuccess(room);
                    }
                }, DeleteErrorConsumer.INSTANCE);
        getComposite().add(d);
    }
}
