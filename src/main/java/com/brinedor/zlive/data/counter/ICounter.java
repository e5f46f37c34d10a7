package com.brinedor.zlive.data.counter;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface ICounter {

  int get(@NonNull String key);

  void increase(@NonNull String key);

  /**
   * 允许重复触发的最大次数
   *
   * @param key 缓存key
   * @param maxCounter 最大的次数
   * @param block  触发的动作
   * @return  true触发成功，剩下为false
   */
  default boolean max(@NonNull String key, int maxCounter, @NonNull Function0<Unit> block) {
    // With maxCounter of 0 or less the block never runs.
    int count = get(key);
    if (count < maxCounter) {
      // The block runs before the count is raised, so if it throws, the count stays the same and a
      // later call may retry.
      block.invoke();
      increase(key);
      return true;
    }
    return false;
  }

  /**
   * 只允许触发一次，不允许重复触发
   *
   * @param key 缓存key
   * @param block  触发的动作
   * @return  true触发成功，剩下为false
   */
  default boolean once(@NonNull String key, @NonNull Function0<Unit> block) {
    return max(key, 1, block);
  }
}
