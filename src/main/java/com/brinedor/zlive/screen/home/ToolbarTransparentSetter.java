/*
 * A Colorful callback that ignores the theme values and makes the toolbar background transparent,
 * so the appbar's primary background shows through instead. The Object overload casts both
 * arguments and returns Unit to satisfy Function2.
 */
package com.brinedor.zlive.screen.home;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class ToolbarTransparentSetter extends Lambda implements Function2 {
   public static final ToolbarTransparentSetter INSTANCE = new ToolbarTransparentSetter();

   public final void invoke(Toolbar $this$colorful, Colorful it) {
      $this$colorful.setBackgroundColor(Color.TRANSPARENT);
   }

   ToolbarTransparentSetter() {
      super(2);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((Toolbar) p1, (Colorful) p2);
      return Unit.INSTANCE;
   }

}
