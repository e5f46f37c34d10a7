/*
 * Colors a title TextView from a Colorful value, text in the body title color on the body color;
 * the untyped invoke casts both arguments, forwards to the typed overload and returns Unit.
 */
package com.brinedor.zlive.screen.account;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class TitleColorful extends Lambda implements Function2 {
  public static final TitleColorful INSTANCE = new TitleColorful();

  public final void invoke(TextView $this$colorful, Colorful it) {
    // Sets text and background together so the title stays readable against its own background.
    $this$colorful.setTextColor(it.getTextBodyTitle());
    $this$colorful.setBackgroundColor(it.getBody());
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.invoke((TextView) p1, (Colorful) p2);
    return Unit.INSTANCE;
  }

  TitleColorful() {
    // Passes 2 to Lambda as the arity of this two-argument function.
    super(2);
  }
}
