/*
 * Ties one SharedPreferences key to a typed default. Subclasses supply getVal and setVal for their
 * value type. set opens an editor, lets setVal put the value, applies it and logs it. get reads
 * through getVal. listen turns bus events for this key into fresh reads of the stored value.
 */
package com.brinedor.zlive.data.pref;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.reactivex.Observable;
import com.brinedor.zlive.event.PrefEvent;
import com.brinedor.zlive.event.RxBus;

public abstract class BasePreference<T> {

  public T get() {
    return getVal();
  }

  /**
   * Emits only for PrefEvents whose key equals this key. Each emission is a new getVal read rather
   * than data from the event, so it shows what is stored at that moment.
   */
  public final Observable<T> listen() {
    return RxBus.INSTANCE.register(PrefEvent.class)
        .filter(new Predicate<PrefEvent>() {
          @Override
          public final boolean test(PrefEvent it) {
            // areEqual is the null-safe equals from the Kotlin runtime.
            return Intrinsics.areEqual(it.getKey(), getKey());
          }
        })
        .map(new Function() {
          @Override
          public Object apply(Object it) {
            return apply((PrefEvent) it);
          }

          public final Object apply(PrefEvent it) {
            return getVal();
          }
        });
  }
  
  public final void set(T value) {
    Editor editor = pref.edit();
    setVal(editor, value);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // get right after this already sees the new value.
    editor.apply();
    Timber.i("set " + key + " to " + value);
  }

  protected abstract T getVal();

  protected abstract void setVal(Editor editor, T value);

  private final SharedPreferences pref;
  private final String key;
  private final T defaultVal;

  protected final SharedPreferences getPref() {
    return this.pref;
  }

  public final String getKey() {
    return this.key;
  }

  protected final T getDefaultVal() {
    return this.defaultVal;
  }

  public BasePreference(SharedPreferences pref, String key, T defaultVal) {

    this.pref = pref;
    this.key = key;
    this.defaultVal = defaultVal;
  }
}
