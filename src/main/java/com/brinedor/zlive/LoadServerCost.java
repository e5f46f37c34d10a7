/*
 * Kotlin function passing LoadServerAction to MixExtKt.cost labelled "loadFromServer"; Config.load
 * runs it through ErrorExtKt.safe from an idle handler.
 */
package com.brinedor.zlive;

import com.brinedor.zlive.ext.MixExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadServerCost extends Lambda implements Function0 {
  public static final LoadServerCost INSTANCE = new LoadServerCost();

  @Override
  public java.lang.Object invoke() {
    this.run();
    return Unit.INSTANCE;
  }

  public final void run() {
    MixExtKt.cost("loadFromServer", LoadServerAction.INSTANCE);
  }

  LoadServerCost() {
    super(0);
  }
}
