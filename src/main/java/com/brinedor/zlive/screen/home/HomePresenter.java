/*
 * Drives the home channel list. It loads the user's custom channels into a HomeScreen and carries
 * out remove, move-to-first and re-add requests against ChannelRepository, reporting each outcome
 * back to the screen. refresh runs again whenever a ChannelChangedEvent or a matching SyncedEvent
 * arrives on RxBus, with delivery moved to the Android main thread. Every subscription, including
 * the bus listeners set up in onCreate, is added to the composite from the Presenter base so they
 * are held together there.
 */
package com.brinedor.zlive.screen.home;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.event.ChannelChangedEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.event.SyncedEvent;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;

@FragmentScope
public final class HomePresenter
        extends Presenter<HomeScreen> {
    private final FetchCustomChannels fetchChannels;
    private final ChannelRepository repository;

    public HomePresenter(HomeScreen screen, FetchCustomChannels fetchChannels,
                         ChannelRepository repository) {
        super(screen);
        this.fetchChannels = fetchChannels;
        this.repository = repository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any ChannelChangedEvent, whatever it carries, reloads the list.
        Disposable disposable = RxBus.INSTANCE.register(
                ChannelChangedEvent.class
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(e -> refresh());
        getComposite().add(disposable);
        // Only SyncedEvents with bit 0b10 set trigger a reload. Flag 2 or 3 passes, while flag 1
        // gives 0 and is dropped. CustomPresenter.save posts flag 0b10 after a successful save, so
        // the home list follows edits made there.
        disposable = RxBus.INSTANCE.register(SyncedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(e -> (e.getFlag() & 0b10) == 0b10)
                .subscribe(e -> refresh());
        getComposite().add(disposable);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Errors are only logged, so the screen keeps whatever list it already shows.
        Disposable disposable = RxExtKt.ioAsync(fetchChannels.execute())
                .subscribe((channels) -> getScreen().loadChannels(channels),
                        e -> Timber.e(e, "error fetch channels"));
        getComposite().add(disposable);
    }

    /**
     * A false result and an error both end in deleteChannelFailed. Only true reaches
     * deleteChannelSuccess, with the same channel.
     */
    public final void removeChannel(CustomChannel channel) {
        Disposable disposable = RxExtKt.ioAsync(repository.remove(channel)).subscribe(
                success -> {
                    if (success) {
                        getScreen().deleteChannelSuccess(channel);
                    } else {
                        getScreen().deleteChannelFailed();
                    }
                },
                e -> {
                    Timber.e(e, "failed to remove channel " + channel);
                    getScreen().deleteChannelFailed();
                }
        );
        getComposite().add(disposable);
    }

    public final void moveChannelToFirst(CustomChannel channel) {
        // moveChannelToFirstSuccess runs for any emitted value, true or false. Errors are only
        // logged and the screen is not told.
        Disposable disposable = RxExtKt.ioAsync(repository.moveToFirst(channel)).subscribe(
                success -> getScreen().moveChannelToFirstSuccess(channel),
                e -> Timber.e(e, "failed to remove channel: " + channel)
        );
        getComposite().add(disposable);
    }

    /**
     * The channel is re-added through repository.add, and revertChannelSuccess gets the value that
     * call emits, not the argument.
     */
    public final void revertChannel(CustomChannel channel) {
        Disposable disposable = RxExtKt.ioAsync(repository.add(channel))
                .subscribe(
                        added -> getScreen().revertChannelSuccess(added),
                        e -> Timber.e(e, "failed to revert channel " + channel)
                );
        getComposite().add(disposable);
    }
}
