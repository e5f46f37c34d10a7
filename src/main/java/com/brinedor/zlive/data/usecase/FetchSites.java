/*
 * Fetches all sites in one request and turns the list into a single page that holds only the sites
 * whose shown flag is set.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Site;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FetchSites extends PageUsecase<Site> {

    private final ZLiveApi api;

    public FetchSites(ZLiveApi api) {
        this.api = api;
    }

    @Override
    public Observable<Page<Site>> execute() {
        // The raw Function needs this untyped apply. It casts the emitted value to a List and
        // hands it to the typed overload below.
        return api.sites().map(new Function() {
            @Override
            public Object apply(Object o) {
                return apply((List) o);
            }

            // Wraps the visible sites into a single page
            public final Page<Site> apply(List<Site> sites) {
                // Keeps list order while filtering. For example, 5 sites of which 3 are shown give
                // a page of those 3.
                ArrayList<Site> shown = new ArrayList<>();
                Iterator<Site> iterator = sites.iterator();
                while (iterator.hasNext()) {
                    Site site = iterator.next();
                    if (site.getShown()) {
                        shown.add(site);
                    }

                }
                // The size given to the page comes from the full, unfiltered list. In the example
                // above, both count positions hold 5 while the page holds 3 items.
                int size = sites.size();
                return new Page<>(
                        false,
                        shown,
                        1, 1,
                        size,
                        sites.size());
            }
        });
    }

    /**
     * Empty because the sites request takes no query fields.
     */
    @Override
    public void buildParams(Map<String, String> params) {

    }
}
