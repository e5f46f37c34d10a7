/*
 * Decides which danmu pass. When that option is on, test rejects content with no character in the
 * range 19968 to 40868. When duplicate removal is on, it rejects content already seen, then defers
 * to DanmuKeywords. Both options mirror Prefs values: bindPref, run from the instance initializer,
 * subscribes to their changes and reads their current values. Seen content sits in an
 * insertion-ordered set capped at danmu_max_count by evicting the oldest entry. clear empties that
 * set and disposes the subscriptions, after which the options no longer follow Prefs.
 */
package com.brinedor.zlive.widget;

import com.brinedor.zlive.Config;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import com.brinedor.zlive.data.DanmuKeywords;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.di.scope.RoomScope;

import java.util.LinkedHashSet;

@RoomScope public final class DanmuFilter implements Predicate<Danmu> {
  private boolean removeDuplicate = true;
  private boolean removeNoChinese = true;
  private final LinkedHashSet<CharSequence> contentSet = new LinkedHashSet<>();
  private final CompositeDisposable composite = new CompositeDisposable();
  private final int danmuLimit = Config.INSTANCE.int_("danmu_max_count");

  {
    bindPref();
  }

  private final boolean isChinese(CharSequence word) {
    int i = 0;
    int length = word.length();
    while (i < length) {
      char c = word.charAt(i);
      i++;
      // One character in range is enough; content made only of characters outside it, such as
      // plain Latin text, returns false.
      if (19968 <= c && 40868 >= c) {
        return true;
      }
    }
    return false;
  }

  public final void bindPref() {
    Disposable c = Prefs.INSTANCE.getDanmuRemoveNoChinese().listen()
        .subscribe(new Consumer<Boolean>() {
          @Override public final void accept(Boolean it) {
            removeNoChinese = it.booleanValue();
          }
        });
    composite.add(c);

    c = Prefs.INSTANCE.getDanmuRemoveDuplicate().listen()
        .subscribe(new Consumer<Boolean>() {
          @Override public final void accept(Boolean it) {
            removeDuplicate = it.booleanValue();
          }
        });
    composite.add(c);

    // Current values are read after subscribing, so the fields hold the stored setting even if
    // listen emits nothing first.
    removeNoChinese = ((Boolean) Prefs.INSTANCE.getDanmuRemoveNoChinese().get()).booleanValue();
    removeDuplicate = ((Boolean) Prefs.INSTANCE.getDanmuRemoveDuplicate().get()).booleanValue();
  }

  public final void clear() {
    contentSet.clear();
    composite.clear();
  }

  @Override public boolean test(Danmu danmu) {
    if (removeNoChinese) {
      if (!isChinese(danmu.getContent())) {
        // Content rejected here never reaches the seen set.
        return false;
      }
    }

    if (removeDuplicate) {
      // A repeat is rejected before add, so it never reaches the keyword check either.
      if (contentSet.contains(danmu.getContent())) {
        return false;
      }
      contentSet.add(danmu.getContent());
      // With a limit of 2, a third distinct content evicts the oldest of the three, which can then
      // pass again.
      if (contentSet.size() > danmuLimit) {
        CharSequence first = contentSet.iterator().next();
        contentSet.remove(first);
      }
    }
    DanmuKeywords kws = DanmuKeywords.INSTANCE;
    // Content is recorded as seen before this test, so content blocked by keywords still counts as
    // seen.
    return kws.test(danmu.getContent());
  }
}
