/*
 * Themes the drawer's NavigationView from a Colorful value, as a two-argument lambda singleton
 * used by HostAnko. getNavTint colors both the item icons and the item text, and getBody sets the
 * background.
 */
package com.brinedor.zlive.screen.host;

import com.google.android.material.navigation.NavigationView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class HostNavTint extends Lambda implements Function2 {

   public static final HostNavTint INSTANCE = new HostNavTint();

   HostNavTint() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object colorful) {
      this.invoke((NavigationView) view, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(NavigationView view, Colorful colorful) {
      view.setItemIconTintList(colorful.getNavTint());
      view.setItemTextColor(colorful.getNavTint());
      view.setBackgroundColor(colorful.getBody());
   }
}
