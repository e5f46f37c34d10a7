/*
 * In-process ICounter that keeps counts in a static HashMap, so every count is lost when the
 * process ends.
 */
package com.brinedor.zlive.data.counter;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class MemCounter implements ICounter {
  public static final MemCounter INSTANCE = new MemCounter();

  private static final HashMap<String, Integer> map = new HashMap<>();

  @Override public int get(@NonNull String key) {
    Integer count = map.get(key);
    // A key never increased reads as 0; for example, get("x") on an empty map returns 0, and the
    // first increase then stores 1.
    return count != null ? count : 0;
  }

  @Override public void increase(@NonNull String key) {
    map.put(key, get(key) + 1);
  }

  private MemCounter() {
  }
}
