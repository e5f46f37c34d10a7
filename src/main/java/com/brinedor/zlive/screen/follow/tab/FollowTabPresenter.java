/*
 * Presents the follow tab's room list on top of RoomListPresenter. checkArguments copies the
 * "online" flag from the fragment arguments into the shared QueryFollowRooms. onViewCreated
 * subscribes to login, anchor and sync events on RxBus. Each subscription calls refresh() on the
 * main thread and is added to the presenter's composite. Sync events are first narrowed by
 * SyncedEventFilter.
 */
package com.brinedor.zlive.screen.follow.tab;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;
import com.brinedor.zlive.event.AnchorEvent;
import com.brinedor.zlive.event.AuthEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.event.SyncedEvent;
import com.brinedor.zlive.ext.BundleExtKt;
import com.brinedor.zlive.screen.roomlist.RoomListPresenter;

@FollowTabScope
public final class FollowTabPresenter extends RoomListPresenter<FollowTabScreen> {
    private final QueryFollowRooms queryFollowRooms;
    /**
     * The value getScene returns.
     */
    private final String scene = "follow-online-tab";

    @Override
    public boolean checkArguments(Bundle arguments) {
        // The require check on the "online" key runs before the read. Bundle.getBoolean would
        // otherwise quietly yield false for a missing key.
        BundleExtKt.require(arguments, "online");
        // The same QueryFollowRooms instance the base class loads from is changed here. The flag
        // must therefore be set before the first load.
        this.queryFollowRooms.setOnline(arguments.getBoolean("online"));
        return true;
    }

    @Override
    public String getScene() {
        return this.scene;
    }

    // Reloads the list whenever the login state, followed anchors or synced follow data change.
    @Override
    public void onViewCreated() {
        // The base setup runs first, so the list is ready before any event can trigger refresh.
        super.onViewCreated();
        // observeOn makes refresh run on the Android main thread, whichever thread posted the
        // event.
        Disposable authDisposable = RxBus.INSTANCE.register(AuthEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthEvent>() {
            @Override
            public final void accept(AuthEvent event) {
                FollowTabPresenter.this.refresh();
            }
        });
        // Added to the composite so it is disposed along with the presenter's other subscriptions.
        this.getComposite().add(authDisposable);
        Disposable anchorDisposable = RxBus.INSTANCE.register(AnchorEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnchorEvent>() {
            @Override
            public final void accept(AnchorEvent event) {
                FollowTabPresenter.this.refresh();
            }
        });
        this.getComposite().add(anchorDisposable);
        // The filter keeps only events whose flag has bit value 4 set. For example, flag 6 (binary
        // 110) passes, because 6 & 4 = 4, while flag 3 (binary 011) is dropped, because 3 & 4 = 0.
        Disposable syncedDisposable = RxBus.INSTANCE.register(SyncedEvent.class).filter(SyncedEventFilter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SyncedEvent>() {
            @Override
            public final void accept(SyncedEvent event) {
                FollowTabPresenter.this.refresh();
            }
        });
        this.getComposite().add(syncedDisposable);
    }

    public FollowTabPresenter(VideoInfoLoader videoInfoLoader, FollowTabScreen screen, QueryFollowRooms queryRooms) {
        super(videoInfoLoader, screen, queryRooms);
        // The reference is kept here because the base class holds the same object. It lets
        // checkArguments set the online flag on the query the base actually runs.
        this.queryFollowRooms = queryRooms;
    }
}
