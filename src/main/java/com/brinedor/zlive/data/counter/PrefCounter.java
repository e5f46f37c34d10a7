/*
 * ICounter backed by the private "counter" SharedPreferences file, so counts survive restarts;
 * clear() wipes every stored count.
 */
package com.brinedor.zlive.data.counter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.brinedor.zlive.ZApp;

/**
 * 重启后依然有效的Counter
 */
public final class PrefCounter implements ICounter {
  public static final PrefCounter INSTANCE = new PrefCounter();

  /**
   * Opened once at class load through ZApp, so the application instance must exist before this
   * class is first used.
   */
  private static final SharedPreferences pref =
      ZApp.Companion.get().getSharedPreferences("counter", Context.MODE_PRIVATE);

  public final void clear() {
    pref.edit().clear().apply();
  }

  @Override public int get(@NonNull String key) {
    return pref.getInt(key, 0);
  }

  @Override public void increase(@NonNull String key) {
    // apply() writes to disk in the background but updates the in-memory preferences at once, so a
    // following get() already sees the new count.
    pref.edit().putInt(key, get(key) + 1).apply();
  }

  private PrefCounter() {
  }
}
