/*
 * Wraps Config.loadFromAssets as a no-argument Kotlin function returning Unit, for LoadAssetsCost
 * to hand to MixExtKt.cost.
 */
package com.brinedor.zlive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadAssetsAction extends Lambda implements Function0 {
  public static final LoadAssetsAction INSTANCE = new LoadAssetsAction();

  @Override
  public java.lang.Object invoke() {
    this.run();
    return Unit.INSTANCE;
  }

  public final void run() {
    Config.INSTANCE.loadFromAssets();
  }

  LoadAssetsAction() {
    super(0);
  }
}
