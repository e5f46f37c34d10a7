/*
 * Presenter for the blocked-site list that adds a toggle action on top of the list loading
 * inherited from ListPresenter, which it feeds with the FetchBlockedSites use case. toggleBlock
 * sends a delete or an add request for the site's id. Only when the request emits a Status does it
 * flip the site's blocked flag and ask the screen to redraw that site. A failure goes to
 * ToggleErrorConsumer and leaves the flag unchanged.
 */
package com.brinedor.zlive.screen.blocked.site;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.usecase.FetchBlockedSites;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.list.ListPresenter;

@FragmentScope
public final class BlockedSitePresenter extends ListPresenter<BlockedSiteScreen, BlockedSite> {

    private final String scene = "blocked-site";
    private final ZLiveApi api;

    @Override
    public String getScene() {
        return this.scene;
    }

    public BlockedSitePresenter(BlockedSiteScreen blockedSiteScreen, FetchBlockedSites fetchBlockedSites, ZLiveApi zLiveApi) {
        super(blockedSiteScreen, fetchBlockedSites);
        this.api = zLiveApi;
    }

    public final void toggleBlock(final BlockedSite blockedSite) {
        // Example: a site with blocked true sends deleteBlockedSite(id), and on success blocked
        // becomes false and the row's indicator hides. The subscription is added to getComposite()
        // so it is held with the presenter's other subscriptions.
        Disposable disposable = RxExtKt.ioAsync(blockedSite.getBlocked()
                ? api.deleteBlockedSite(blockedSite.getSite().getId())
                : api.addBlockedSite(blockedSite.getSite().getId()))
                .subscribe(new Consumer<Status>() {
                    @Override
                    public final void accept(Status status) {
                        BlockedSite site = blockedSite;
                        site.setBlocked(true ^ site.getBlocked());
                        BlockedSitePresenter.this.getScreen().update(blockedSite);
                    }
                }, ToggleErrorConsumer.INSTANCE);
        getComposite().add(disposable);
    }
}
