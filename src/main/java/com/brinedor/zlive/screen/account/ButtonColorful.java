package com.brinedor.zlive.screen.account;

import android.widget.Button;

import com.brinedor.zlive.LambdaBase;
import com.brinedor.zlive.TwoArgFunction;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

/**
 * Colors the recovery button's text with the theme subtitle color. It holds no state, so one
 * shared INSTANCE serves every call.
 */
final class ButtonColorful extends LambdaBase implements TwoArgFunction {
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
    // 2 is the arity, matching the two-argument invoke.
    super(2);
  }
}
