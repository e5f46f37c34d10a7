/*
 * Base presenter for paged room lists. It hands the screen and paging usecase to ListPresenter and
 * keeps a VideoInfoLoader so that a batch of rooms can have its video info loaded ahead of time.
 */
package com.brinedor.zlive.screen.roomlist;

import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.screen.list.ListPresenter;

import java.util.List;

public abstract class RoomListPresenter<Screen extends RoomListScreen> extends ListPresenter<Screen, Room> {
    private final VideoInfoLoader preLoader;

    public RoomListPresenter(VideoInfoLoader preLoader, Screen screen, PageUsecase<Room> usecase) {
        super(screen, usecase);
        this.preLoader = preLoader;
    }

    /**
     * Final, so every room list passes the batch unchanged to the loader; this method does no
     * filtering or threading of its own.
     */
    public final void preLoad(List<Room> items) {
        preLoader.preLoad(items);
    }
}
