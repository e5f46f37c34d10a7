/*
 * The one-argument toolbar setup that HomeAnko passes to primaryToolbar. It applies
 * ToolbarTransparentSetter to the toolbar through ColorfulKt.colorful. The Object overload casts
 * its argument and returns Unit.
 */
package com.brinedor.zlive.screen.home;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.ColorfulKt;

import kotlin.Unit;

final class ToolbarColorizer extends Lambda implements Function1 {
   public static final ToolbarColorizer INSTANCE = new ToolbarColorizer();

   public final void invoke(Toolbar $this$toolbar) {
      ColorfulKt.colorful($this$toolbar, ToolbarTransparentSetter.INSTANCE);
   }

   ToolbarColorizer() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((Toolbar) p1);
      return Unit.INSTANCE;
   }

}
