/*
 * Sets a _LinearLayout's background to the window color of the Colorful value it is given; the
 * untyped invoke casts both arguments, forwards to the typed overload and returns Unit.
 */
package com.brinedor.zlive.screen.account;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

import org.jetbrains.anko._LinearLayout;

final class BackgroundColorful extends Lambda implements Function2 {
  /**
   * Stateless, so the one shared instance serves every caller.
   */
  public static final BackgroundColorful INSTANCE = new BackgroundColorful();

  public final void invoke(_LinearLayout $this$colorful, Colorful it) {
    $this$colorful.setBackgroundColor(it.getWindow());
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.invoke((_LinearLayout) p1, (Colorful) p2);
    return Unit.INSTANCE;
  }

  BackgroundColorful() {
    // Passes 2 to Lambda as the arity of this two-argument function.
    super(2);
  }
}
