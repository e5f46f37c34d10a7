/*
 * Backs the channel customization screen. It loads the saved custom channels, searches the API for
 * channels to add, and saves an edited list. Results and failures are reported through
 * CustomScreen callbacks, and every subscription goes into the composite from the Presenter base.
 * A successful save posts SyncedEvent(0b10) on RxBus, which HomePresenter listens for to reload
 * its list.
 */
package com.brinedor.zlive.screen.home.custom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.data.usecase.SaveCustomChannels;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.event.SyncedEvent;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;

import java.util.List;

@FragmentScope
public final class CustomPresenter extends Presenter<CustomScreen> {
    private final FetchCustomChannels fetchUsecase;
    private final SaveCustomChannels saveUsecase;
    private final ZLiveApi api;

    public CustomPresenter(CustomScreen screen, FetchCustomChannels fetchUsecase, SaveCustomChannels saveUsecase, ZLiveApi api) {
        super(screen);
        this.fetchUsecase = fetchUsecase;
        this.saveUsecase = saveUsecase;
        this.api = api;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Channels are shown in descending getSort order because the comparator compares o2 with
        // o1. For example, sort values 1, 3, 2 reach the screen as 3, 2, 1.
        Disposable disposable = RxExtKt.ioAsync(fetchUsecase.execute()).subscribe(channels -> {
            getScreen().updateChannels(CollectionsKt.sortedWith(channels, (o1, o2) -> Intrinsics.compare(o2.getSort(), o1.getSort())));
        }, e -> getScreen().loadError(e));
        getComposite().add(disposable);
    }

    /**
     * Reuses searchChannel with an empty keyword, so results and errors take the same path as a
     * typed search.
     */
    public final void loadRecommendChannels() {
        searchChannel("");
    }

    public final void save(List<CustomChannel> channels) {
        Auth auth = AuthManager.INSTANCE.getAuth();
        User user = auth != null ? auth.getUser() : null;
        // Sync mode needs an auth, a user and an active user; a missing auth or user counts as a
        // plain save.
        boolean syncing = user != null && user.getActive();
        if (syncing) {
            getScreen().onSyncing();
        }
        // The edited list is handed to the use case before execute is subscribed.
        saveUsecase.update(channels);
        boolean activated = syncing;
        Disposable disposable = RxExtKt.ioAsync(saveUsecase.execute()).subscribe(
                status -> {
                            if (activated) {
                                getScreen().syncSuccess();
                            } else {
                                getScreen().saveSuccess();
                            }
                            // Posted after either kind of success, never on failure.
                            RxBus.INSTANCE.post(new SyncedEvent(0b10));
                        },
                e -> {
                    if (activated) {
                        getScreen().syncFailed(e);
                    } else {
                        getScreen().saveFailed(e);
                    }
                });
        getComposite().add(disposable);
    }

    public final void searchChannel(String keyword) {
        Disposable disposable = RxExtKt.ioAsync(api.searchChannel(keyword)).subscribe(
                channels -> getScreen().showSearchedChannel(channels),
                ContextExtKt::toast
        );
        getComposite().add(disposable);
    }
}
