/*
 * Themes the bottom navigation bar from a Colorful value, as a two-argument lambda singleton that
 * HostAnko hands to ColorfulKt.colorful. The same getPrimaryTint list colors both the item icons
 * and the item labels, and getPrimary fills the background.
 */
package com.brinedor.zlive.screen.host;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class HostBottomBarTint extends Lambda implements Function2 {

   public static final HostBottomBarTint INSTANCE = new HostBottomBarTint();

   HostBottomBarTint() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object colorful) {
      this.invoke((BottomNavigationView) view, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(BottomNavigationView view, Colorful colorful) {
      view.setItemIconTintList(colorful.getPrimaryTint());
      view.setItemTextColor(colorful.getPrimaryTint());
      view.setBackgroundColor(colorful.getPrimary());
   }
}
