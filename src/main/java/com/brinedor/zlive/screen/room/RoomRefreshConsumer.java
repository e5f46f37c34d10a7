/*
 * Success callback that ignores its result and asks the presenter's view, cast to RoomFragment, to
 * refresh the room. A view of any other type fails with ClassCastException.
 */
package com.brinedor.zlive.screen.room;

import io.reactivex.functions.Consumer;

final class RoomRefreshConsumer<T> implements Consumer {
    final RoomPresenter presenter;

    @Override
    public void accept(Object result) {
        Object presenterView = this.presenter.getView();
        RoomFragment view = (RoomFragment) presenterView;
        view.refreshRoom();
    }

    RoomRefreshConsumer(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }
}
