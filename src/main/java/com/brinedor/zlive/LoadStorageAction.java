/*
 * Wraps Config.loadFromStorage as a no-argument Kotlin function returning Unit, for
 * LoadStorageCost to hand to MixExtKt.cost.
 */
package com.brinedor.zlive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadStorageAction extends Lambda implements Function0 {
  public static final LoadStorageAction INSTANCE = new LoadStorageAction();

  @Override
  public java.lang.Object invoke() {
    this.run();
    return Unit.INSTANCE;
  }

  public final void run() {
    Config.INSTANCE.loadFromStorage();
  }

  LoadStorageAction() {
    super(0);
  }
}
