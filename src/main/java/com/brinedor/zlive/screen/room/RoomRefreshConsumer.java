package com.brinedor.zlive.screen.room;

import com.brinedor.zlive.ResultConsumer;

/**
 * After a successful result it tells the view to refresh the room. The result value itself is
 * ignored.
 */
final class RoomRefreshConsumer<T> implements ResultConsumer {
    final RoomPresenter presenter;

    @Override
    public void accept(Object result) {
        Object presenterView = this.presenter.getView();
        // This cast assumes the presenter's view is a RoomFragment.
        RoomFragment view = (RoomFragment) presenterView;
        view.refreshRoom();
    }

    RoomRefreshConsumer(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }
}
