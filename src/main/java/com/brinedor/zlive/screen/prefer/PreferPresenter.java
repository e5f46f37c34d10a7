/*
 * Room list presenter for the prefer dialog that reports the scene "prefer" and tells whether it
 * is listing history.
 */
package com.brinedor.zlive.screen.prefer;

import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.usecase.FetchHistoryRooms;
import com.brinedor.zlive.screen.roomlist.RoomListPresenter;

@PreferScope
public final class PreferPresenter extends RoomListPresenter<PreferScreen> {
    private final String scene;

    public PreferPresenter(PreferScreen preferScreen,
                           VideoInfoLoader preLoader,
                           PageUsecase<Room> usecase) {
        // The superclass takes the loader before the screen, which is the reverse of this
        // constructor's order.
        super(preLoader, preferScreen, usecase);
        this.scene = "prefer";
    }

    @Override
    public String getScene() {
        return this.scene;
    }

    public final boolean isHistory() {
        // True only for a FetchHistoryRooms use case, which PreferFragmentModule supplies to an
        // active user whose source isn't "follow".
        return getUsecase() instanceof FetchHistoryRooms;
    }
}
