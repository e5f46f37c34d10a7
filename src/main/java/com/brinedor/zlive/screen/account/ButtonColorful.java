/*
 * Sets a Button's text color to the subtitle body color of the Colorful value it is given; the
 * untyped invoke casts both arguments, forwards to the typed overload and returns Unit.
 */
package com.brinedor.zlive.screen.account;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class ButtonColorful extends Lambda implements Function2 {
  /**
   * Stateless, so the one shared instance serves every caller.
   */
  public static final ButtonColorful INSTANCE = new ButtonColorful();

  public final void invoke(Button $this$colorful, Colorful it) {
    $this$colorful.setTextColor(it.getTextBodySubtitle());
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.invoke((Button) p1, (Colorful) p2);
    return Unit.INSTANCE;
  }

  ButtonColorful() {
    // Passes 2 to Lambda as the arity of this two-argument function.
    super(2);
  }
}
