/*
 * Base presenter for paged list screens. It loads pages from a PageUsecase through
 * RxExtKt.ioAsync, passes them to the ListScreen, and mixes recommended feeds into the list.
 * refresh replaces the content and records refreshTs, and next appends the following page while
 * the usecase reports one. onStart re-runs refresh once the configured interval has passed since
 * the last successful refresh. feeds holds recommendations not yet watched and nonInsertFeeds
 * those not yet placed; onFeedsWatched and onFeedsInserted shrink them.
 */
package com.brinedor.zlive.screen.list;

import android.os.Bundle;
import android.os.SystemClock;

import com.brinedor.zlive.Config;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Recommend;
import com.brinedor.zlive.data.usecase.FetchRecommend;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ListPresenter<Screen extends ListScreen<Model>, Model> extends Presenter<Screen> {

    private final PageUsecase<Model> usecase;
    /**
     * Resolved on the first getFetchRecommend call, not in the constructor, so getScene is never
     * called before the subclass has finished constructing.
     */
    private final Lazy fetchRecommendDelegate;

    private ArrayList<Feed> feeds;
    /**
     * Feeds still waiting to be placed; every insertFeeds call receives this list, and
     * onFeedsInserted removes the ones that were placed.
     */
    private ArrayList<Feed> nonInsertFeeds;
    /**
     * Uptime in ms of the last successful refresh; it stays 0 until one succeeds, which keeps
     * onStart from auto-refreshing before then.
     */
    private long refreshTs;
    // the page loads, which a refresh cancels; the subclasses' subscriptions stay in the composite
    private final CompositeDisposable loads = new CompositeDisposable();

    public ListPresenter(Screen screen, PageUsecase<Model> usecase) {
        super(screen);
        this.usecase = usecase;
        this.fetchRecommendDelegate = LazyKt.lazy(new FetchRecommendFactory());

        feeds = new ArrayList();
        nonInsertFeeds = new ArrayList();
        // Nesting loads lets refresh clear only the page requests, while the recommendation
        // subscription in the outer composite stays alive.
        getComposite().add(loads);
    }

    public final int getPage() {
        return this.usecase.getPage();
    }

    protected final PageUsecase<Model> getUsecase() {
        return this.usecase;
    }

    public void next() {
        if (!this.usecase.getHasNext()) {
            return;
        }

        // Kept in loads, so a refresh started in the meantime disposes this request, and its page
        // is never appended to the new content.
        Disposable disposable = RxExtKt
                .ioAsync(this.usecase.next())
                .subscribe(new Consumer<Page<Model>>() {
                    @Override
                    final public void accept(Page<Model> page) {
                        ((ListScreen) ListPresenter.this.getScreen()).onMoreLoaded(page.getItems());
                        ((ListScreen) ListPresenter.this.getScreen()).insertFeeds(ListPresenter.this.nonInsertFeeds);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    final public void accept(Throwable e) {
                        ((ListScreen) ListPresenter.this.getScreen()).onLoadError(e);
                    }
                });
        loads.add(disposable);
    }

    public abstract String getScene();

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Forces FetchRecommend to be created, so getScene must already return the right scene
        // when onCreate runs.
        this.usecase.buildParams(getFetchRecommend().getParams());
    }

    @Override
    public void onViewCreated() {
        boolean showAd;
        super.onViewCreated();
        // Recommendations load only when load_recommend is on and, if show_ad_pref is also on, the
        // block-ad preference reads false; with show_ad_pref off they load whenever load_recommend
        // is on.
        if (Config.INSTANCE.bool("load_recommend")) {
            ZApp.Companion companion = ZApp.Companion;
            if (Config.INSTANCE.bool("show_ad_pref")) {
                showAd = ((Boolean) Prefs.INSTANCE.getBlockAd().get()).booleanValue();
            } else {
                showAd = false;
            }
            if (!showAd) {
                Disposable disposable = RxExtKt.ioAsync(getFetchRecommend().execute()).subscribe(new Consumer<Recommend>() {
                    @Override
                    final public void accept(Recommend recommend) {
                        ((ListScreen) ListPresenter.this.getScreen()).onLoadSliders(recommend.getSliders());
                        ListPresenter.this.feeds.clear();
                        ListPresenter.this.feeds.addAll(recommend.getFeeds());
                        ListPresenter.this.nonInsertFeeds.clear();
                        ListPresenter.this.nonInsertFeeds.addAll(recommend.getFeeds());
                        ((ListScreen) ListPresenter.this.getScreen()).insertFeeds(ListPresenter.this.nonInsertFeeds);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    final public void accept(Throwable it) {
                    }
                });
                getComposite().add(disposable);
            }
        }
    }

    public final void onFeedsInserted(List<Feed> feeds) {
        // List.remove drops only the first equal element, so a feed held twice stays pending
        // unless it is reported twice.
        for (Feed feed : feeds) {
            this.nonInsertFeeds.remove(feed);
        }
    }

    public final void onFeedsWatched(Feed feed) {
        // Dropping the feed from feeds keeps the next refresh from offering it again, because
        // refresh rebuilds nonInsertFeeds from feeds.
        this.feeds.remove(feed);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Every feed not yet watched becomes pending again, so it can be re-inserted into the
        // refreshed page.
        this.nonInsertFeeds.clear();
        this.nonInsertFeeds.addAll(this.feeds);
        loads.clear();
        Disposable disposable = RxExtKt.ioAsync(this.usecase.refresh()).subscribe(new Consumer<Page<Model>>() {
            @Override
            final public void accept(Page<Model> page) {
                ListPresenter.this.getUsecase().setHasNext(page.getHasNext());
                ((ListScreen) ListPresenter.this.getScreen()).onRefresh(page.getItems());
                ((ListScreen) ListPresenter.this.getScreen()).insertFeeds(ListPresenter.this.nonInsertFeeds);
                // Recorded only on success, so after a failed refresh onStart still measures from
                // the last good one.
                ListPresenter.this.refreshTs = SystemClock.uptimeMillis();
            }
        }, new Consumer<Throwable>() {
            @Override
            final public void accept(Throwable e) {
                ((ListScreen) ListPresenter.this.getScreen()).onLoadError(e);
                Timber.e(e, "load error");
            }
        });
        loads.add(disposable);
    }

    private final FetchRecommend getFetchRecommend() {
        return (FetchRecommend) this.fetchRecommendDelegate.getValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.refreshTs > 0) {
            // The elapsed time must strictly exceed auto_refresh_interval in ms. With refreshTs
            // 10000 and an interval of 60000, a start at 70000 keeps the list and a start at 70001
            // refreshes it.
            boolean canRefresh = SystemClock.uptimeMillis() - this.refreshTs > ((long) Config.INSTANCE.int_("auto_refresh_interval"));
            if (canRefresh) {
                refresh();
            }
        }
    }

    final class FetchRecommendFactory extends Lambda<FetchRecommend> implements Function0<FetchRecommend> {
        @Override
        final public FetchRecommend invoke() {
            return new FetchRecommend(ListPresenter.this.getScene());
        }

        FetchRecommendFactory() {
            super(0);
        }
    }
}
