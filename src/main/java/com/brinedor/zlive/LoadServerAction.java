/*
 * Wraps Config.loadFromServer as a no-argument Kotlin function returning Unit, for LoadServerCost
 * to hand to MixExtKt.cost.
 */
package com.brinedor.zlive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadServerAction extends Lambda implements Function0 {
  public static final LoadServerAction INSTANCE = new LoadServerAction();

  @Override
  public java.lang.Object invoke() {
    this.run();
    return Unit.INSTANCE;
  }

  public final void run() {
    Config.INSTANCE.loadFromServer();
  }

  LoadServerAction() {
    super(0);
  }
}
