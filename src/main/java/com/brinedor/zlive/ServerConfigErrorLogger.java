/*
 * Logs, at error level, a failed global config request or a failure in ServerConfigMapper; in
 * either case no storage reload follows.
 */
package com.brinedor.zlive;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ServerConfigErrorLogger<T> implements Consumer<Throwable> {
  public static final ServerConfigErrorLogger INSTANCE;

  @Override
  public final void accept(Throwable it) {
    Timber.e(it, "failed to fetch global config");
  }

  static {
    ServerConfigErrorLogger logger = new ServerConfigErrorLogger();
    INSTANCE = logger;
  }
}
