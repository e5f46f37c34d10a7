/*
 * Presents one channel's room list on a site and adds two actions: saving the channel as a
 * favorite and blocking it. Each action runs a usecase through RxExtKt.ioAsync, reports the
 * outcome, and adds its Disposable to the composite inherited from ListPresenter, so it is kept
 * with the presenter's other subscriptions.
 */
package com.brinedor.zlive.screen.rooms;

import io.reactivex.disposables.Disposable;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.AddBlockedChannel;
import com.brinedor.zlive.data.usecase.AddChannel;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.event.ChannelChangedEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.roomlist.RoomListPresenter;

@RoomsScope
public final class RoomsPresenter extends RoomListPresenter<RoomsScreen> {
    private final Site site;
    private final Channel channel;
    /**
     * Fixed to "rooms" in the constructor and returned by getScene.
     */
    private final String scene;

    public RoomsPresenter(RoomsScreen screen, FetchRooms usecase, VideoInfoLoader preLoader, Site site, Channel channel) {
        super(preLoader, screen, usecase);
        this.site = site;
        this.channel = channel;
        this.scene = "rooms";
    }

    @Override
    public String getScene() {
        return scene;
    }

    /**
     * A null site or channel becomes a null id or name for AddChannel; the call still runs. On
     * success the screen is told first, then a ChannelChangedEvent is posted on RxBus for other
     * listeners. A failure goes to addFavoriteFailed with its Throwable.
     */
    public final void addFavorite() {
        Disposable subscribe = RxExtKt.ioAsync(new AddChannel(site != null ? site.getId() : null,
                channel != null ? channel.getName() : null)
                .execute())
                .subscribe(it -> {
                    getScreen().addFavoriteSuccess();
                    RxBus.INSTANCE.post(new ChannelChangedEvent());
                }, it -> getScreen().addFavoriteFailed(it));
        getComposite().add(subscribe);
    }

    /**
     * Does nothing when there is no channel. Errors are shown with ContextExtKt::toast instead of
     * a screen callback.
     */
    public final void blockChannel() {
        if (channel != null) {
            Disposable subscribe = RxExtKt.ioAsync(new AddBlockedChannel(channel.getName())
                    .execute())
                    .subscribe(it -> getScreen().onBlocked(),
                            ContextExtKt::toast);
            getComposite().add(subscribe);
        }
    }
}
