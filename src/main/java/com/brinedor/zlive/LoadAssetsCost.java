/*
 * Kotlin function passing LoadAssetsAction to MixExtKt.cost labelled "loadFromAssets"; Config.load
 * runs it through ErrorExtKt.safe as the first load step.
 */
package com.brinedor.zlive;

import com.brinedor.zlive.ext.MixExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadAssetsCost extends Lambda implements Function0 {
  public static final LoadAssetsCost INSTANCE = new LoadAssetsCost();

  @Override
  public java.lang.Object invoke() {
    this.run();
    return Unit.INSTANCE;
  }

  public final void run() {
    MixExtKt.cost("loadFromAssets", LoadAssetsAction.INSTANCE);
  }

  LoadAssetsCost() {
    super(0);
  }
}
