/*
 * Presenter for the blocked channel list. Paged loading is inherited from ListPresenter, driven by
 * the injected use case, and its scene is named "blocked_channel". delete runs
 * DeleteBlockedChannel for the channel's name through RxExtKt.ioAsync. On success it calls the
 * screen's onDeleteSuccess; on failure it shows a toast and logs the error. The subscription is
 * kept in the presenter's composite.
 */
package com.brinedor.zlive.screen.blocked.channel;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.usecase.DeleteBlockedChannel;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.list.ListPresenter;

@FragmentScope
public final class BlockedChannelPresenter extends ListPresenter<com.brinedor.zlive.screen.blocked.channel.BlockedChannelScreen, Channel> {
    private final String scene = "blocked_channel";
    @Override
    public String getScene() {
        return this.scene;
    }

    public final void delete(final Channel channel) {
        // The delete is keyed by channel name only, so two channels with the same name would both
        // match.
        Disposable d =
                RxExtKt.ioAsync(new DeleteBlockedChannel(channel.getName()).execute())
                        .subscribe(
                                (Consumer<Status>) it -> getScreen().onDeleteSuccess(channel),
                                (Consumer<Throwable>) t -> {
                                    ContextExtKt.toast(t);
                                    Timber.e(t);
                                });
        // Kept in the composite alongside the presenter's other subscriptions rather than left
        // unreferenced.
        getComposite().add(d);
    }

    public BlockedChannelPresenter(com.brinedor.zlive.screen.blocked.channel.BlockedChannelScreen screen, PageUsecase<Channel> usecase) {
        super(screen, usecase);
    }
}
