/*
 * Builds one page listing every site the SiteManager knows, each marked blocked or not by matching
 * its id against the ids the API returns. Because the list of sites comes from the manager, an id
 * the API names that the manager lacks produces no entry.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.blocked.site.BlockedSite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FetchBlockedSites extends PageUsecase<BlockedSite> {
    @Override
    public Observable<Page<BlockedSite>> execute() {
        return this.api.listBlockedSite()
                .map(new Function<List<String>, Page<BlockedSite>>() {
                    @Override
                    public Page<BlockedSite> apply(List<String> list) {
                        Iterable<Site> iterable = FetchBlockedSites.this.siteManager.getSites();
                        Set<String> hashSet = new HashSet<>();
                        for (String id : list) {
                            hashSet.add(id);
                        }
                        Page.Companion companion = Page.Companion;
                        // collectionSizeOrDefault gives the real size when the sites form a
                        // Collection and 10 otherwise; the number only sets the list's initial
                        // capacity.
                        List<BlockedSite> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Site site : iterable) {
                            // Blocked is true when the site's id is in the API list. For example,
                            // ids [a, c] mark sites a and c and leave b unblocked.
                            arrayList.add(new BlockedSite(list.contains(site.getId()), site));
                        }
                        return companion.from(arrayList);
                    }
                });
    }

    /**
     * No query parameters are added for this request.
     */
    @Override
    public void buildParams(Map<String, String> map) {
    }

    private final SiteManager siteManager;
    private final ZLiveApi api;

    public FetchBlockedSites(SiteManager siteManager, ZLiveApi api) {
        super();
        this.siteManager = siteManager;
        this.api = api;
    }
}
