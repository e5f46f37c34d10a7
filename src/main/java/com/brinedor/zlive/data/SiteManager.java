package com.brinedor.zlive.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.brinedor.zlive.GlobalsKt;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.event.SiteEvent;
import com.brinedor.zlive.ext.RxExtKt;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The sites the backend lists, kept in LocalStorage under "sites" so the last list is there at
 * start, and the SiteSource of each site that can be played in the app.
 */
public final class SiteManager {
  private final ZLiveApi api;
  private final Gson gson;
  private final LocalStorage storage;

  /**
   * Empty until load() reads the stored list.
   */
  private List<Site> sites = Collections.emptyList();

  public SiteManager(ZLiveApi api, Gson gson, LocalStorage storage) {
    this.api = api;
    this.gson = gson;
    this.storage = storage;
  }

  /**
   * Takes the stored list at once, then asks the backend; a new list is stored, replaces the
   * current one and is announced with a SiteEvent. A failed request keeps the stored list.
   */
  public final void load() {
    String json = storage.getString(GlobalsKt.STORAGE_SITES);
    if (json != null) {
      List<Site> stored = gson.fromJson(json, new TypeToken<List<Site>>() {
      }.getType());
      if (stored != null) {
        sites = stored;
      }
    }
    RxExtKt.ioAsync(api.sites()
            .doOnNext(new Consumer<List<Site>>() {
              @Override
              public void accept(List<Site> list) throws IOException {
                storage.put(GlobalsKt.STORAGE_SITES, list);
              }
            }))
        .subscribe(new Consumer<List<Site>>() {
          @Override
          public void accept(List<Site> list) {
            sites = list;
            RxBus.INSTANCE.post(new SiteEvent());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            Timber.e(throwable, "failed to load sites");
          }
        });
  }

  public final List<Site> getSites() {
    return sites;
  }

  /**
   * Emits each time load() has replaced the list.
   */
  public final Observable<SiteEvent> listen() {
    return RxBus.INSTANCE.register(SiteEvent.class);
  }

  /**
   * Null for an id that is not in the list.
   */
  public final Site get(String siteId) {
    for (Site site : sites) {
      if (site.getId().equals(siteId)) {
        return site;
      }
    }
    return null;
  }

  /**
   * Falls back to the id itself when the site is unknown.
   */
  public final String getShortName(String siteId) {
    Site site = get(siteId);
    return site != null ? site.getShortName() : siteId;
  }

  /**
   * Null when no source plays this site in the app.
   */
  public final SiteSource sourceOf(String siteId) {
    return ZApp.Companion.component().sources().get(siteId);
  }

  public final boolean support(String siteId) {
    return sourceOf(siteId) != null;
  }
}
