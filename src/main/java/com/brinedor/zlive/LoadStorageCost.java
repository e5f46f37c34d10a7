/*
 * Kotlin function passing LoadStorageAction to MixExtKt.cost labelled "loadFromStorage";
 * Config.load runs it through ErrorExtKt.safe right after the asset step.
 */
package com.brinedor.zlive;

import com.brinedor.zlive.ext.MixExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadStorageCost extends Lambda implements Function0 {
  public static final LoadStorageCost INSTANCE = new LoadStorageCost();

  @Override
  public java.lang.Object invoke() {
    this.run();
    return Unit.INSTANCE;
  }

  public final void run() {
    MixExtKt.cost("loadFromStorage", LoadStorageAction.INSTANCE);
  }

  LoadStorageCost() {
    super(0);
  }
}
