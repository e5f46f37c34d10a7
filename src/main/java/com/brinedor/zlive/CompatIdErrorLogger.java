/*
 * Logs any failure of the compat id request that Config.loadFromServer subscribes to, at warning
 * level.
 */
package com.brinedor.zlive;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class CompatIdErrorLogger<T> implements Consumer<Throwable> {
  public static final CompatIdErrorLogger INSTANCE = new CompatIdErrorLogger();

  @Override
  public final void accept(Throwable it) {
    Timber.w(it, "failed to load compat id");
  }


}
