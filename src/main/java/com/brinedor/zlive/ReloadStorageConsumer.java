/*
 * Runs after the server config has been saved, re-merging storage into Config so the new values
 * take effect.
 */
package com.brinedor.zlive;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class ReloadStorageConsumer<T> implements Consumer<Unit> {
  public static final ReloadStorageConsumer INSTANCE = new ReloadStorageConsumer();

  @Override
  public final void accept(Unit it) {
    Config.INSTANCE.loadFromStorage();
  }


}
