package com.brinedor.zlive.screen.host;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brinedor.zlive.Function2;
import com.brinedor.zlive.LambdaBase;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

/**
 * Theme callback for the bottom bar. Icons and labels share the primary tint list, and the
 * background is the primary colour.
 */
final class HostBottomBarTint extends LambdaBase implements Function2 {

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
