/*
 * A Colorful callback for the home tabs. The tab text colours come from the primaryTint state
 * list, so selected and unselected tabs can be coloured differently, and the selection indicator
 * takes tabHighlight. The Object overload casts its arguments and returns Unit.
 */
package com.brinedor.zlive.screen.home;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.design._TabLayout;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class TabLayoutColorSetter extends Lambda implements Function2 {
   public static final TabLayoutColorSetter INSTANCE = new TabLayoutColorSetter();

   public final void invoke(_TabLayout $this$colorful, Colorful it) {
      $this$colorful.setTabTextColors(it.getPrimaryTint());
      $this$colorful.setSelectedTabIndicatorColor(it.getTabHighlight());
   }

   TabLayoutColorSetter() {
      super(2);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((_TabLayout) p1, (Colorful) p2);
      return Unit.INSTANCE;
   }

}
