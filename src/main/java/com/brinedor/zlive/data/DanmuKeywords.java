/*
 * Keeps the keyword list for filtering danmu in one static field. init() seeds the list from the
 * "danmu_keywords" cache entry and subscribes to AuthEvents; each authorized event runs refresh(),
 * which fetches the list from the API, caches it and then swaps it in. test() checks content
 * against the current list, and update() replaces the list directly. Before init() or a refresh,
 * the list is empty and test() accepts everything.
 */
package com.brinedor.zlive.data;

import com.google.gson.reflect.TypeToken;
import io.reactivex.functions.Consumer;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import io.reactivex.functions.Predicate;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.di.AppComponent;
import com.brinedor.zlive.event.AuthEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.util.RetryWithDelay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DanmuKeywords {
  public static final DanmuKeywords INSTANCE = new DanmuKeywords();

  /**
   * Starts as Kotlin's empty list, so test() never sees null.
   */
  static List<String> keywords = EmptyList.INSTANCE;

  private DanmuKeywords() {

  }


  public final List<String> getKeywords() {
    return keywords;
  }

  public final void init() {
    List<String> list = (List<String>) ZApp.Companion
        .component()
        .storage().get("danmu_keywords",
            new TypeToken<List<? extends String>>() {
            }.getType());
    // A missing or unreadable cache file comes back as null and becomes the empty list.
    if (list == null) {
      list = EmptyList.INSTANCE;
    }
    keywords = list;

    RxBus.INSTANCE.register(AuthEvent.class)
        .filter(new Predicate<AuthEvent>() {
          @Override
          public final boolean test(AuthEvent event) {
            return event.getAuthorized();
          }
        })
        .subscribe(new Consumer<AuthEvent>() {
          @Override
          public final void accept(AuthEvent event) {
            INSTANCE.refresh();
          }
        });
  }

  public final void refresh() {
    Timber.i("load danmu keywords");
    final AppComponent component = ZApp.Companion.component();
    RxExtKt.ioAsync(component.api().fetchDanmuKeywords()
            .doOnNext(new Consumer<List<String>>() {
              @Override
              public void accept(List<String> strings) throws IOException {
                // The list is cached before the subscriber swaps it in, so the next init() starts
                // from the last fetched list.
                component.storage().put("danmu_keywords", strings);
              }
            })
            .retryWhen(new RetryWithDelay(3, 5000)))
        .subscribe(new Consumer<List<String>>() {
          @Override
          public void accept(List<String> strings) {
            keywords = strings;
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            Timber.e(throwable, "failed to fetch danmu keywords");
          }
        });
  }

  /**
   * Returns true when content may be shown. Matching is a case-sensitive substring check: with
   * keywords ["ad"], "bad" returns false and "AD" returns true.
   */
  public final boolean test(CharSequence content) {
    if (keywords.isEmpty()) {
      return true;
    }
    for (String keyword : keywords) {
      if (StringsKt.contains(content, keyword, false)) {
        return false;
      }
    }
    return true;
  }

  public final void update(List<String> keywords) {
    // Copies the argument, so later changes to the caller's list don't affect filtering.
    this.keywords = new ArrayList<>(keywords);
  }
}
