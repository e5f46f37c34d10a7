/*
 * Stateless Kotlin two-argument lambda that colours a TabLayout from a Colorful theme: the tab
 * text colours come from the primary tint, and the selection indicator comes from the tab
 * highlight.
 */
package com.brinedor.zlive.screen.explore;

import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class TabLayoutColorizer extends Lambda implements Function2 {
   /**
    * A single shared instance is enough because the lambda keeps no state.
    */
   public static final TabLayoutColorizer INSTANCE = new TabLayoutColorizer();

   @Override
   public Object invoke(Object tabLayout, Object colorful) {
      this.invoke((TabLayout) tabLayout, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(TabLayout tabLayout, Colorful colorful) {
      tabLayout.setTabTextColors(colorful.getPrimaryTint());
      tabLayout.setSelectedTabIndicatorColor(colorful.getTabHighlight());
   }

   TabLayoutColorizer() {
      // Arity 2 matches the tab layout and theme arguments.
      super(2);
   }
}
