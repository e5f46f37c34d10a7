/*
 * Replaces a button's image with the drag-indicator icon, tinted with a theme's iconBody colour;
 * CustomChannelItemBinder passes the single INSTANCE to ColorfulKt.colorful for each row's handle.
 */
package com.brinedor.zlive.widget.item;

import android.widget.ImageButton;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.ext.ViewExtKt;

import kotlin.Unit;

final class CustomChannelDragColorizer extends Lambda implements Function2 {
   public static final CustomChannelDragColorizer INSTANCE = new CustomChannelDragColorizer();

   @Override
   public Object invoke(Object p1, Object p2) {
      // Casts the two untyped arguments to button and theme, then returns Unit as a Kotlin
      // two-argument function must.
      this.invoke((ImageButton)p1, (Colorful)p2);
      return Unit.INSTANCE;
   }

   public final void invoke(ImageButton receiver, Colorful it) {
      receiver.setImageDrawable(ViewExtKt.tintDrawable(receiver, R.drawable.ic_drag_indicator, it.getIconBody()));
   }

   CustomChannelDragColorizer() {
      super(2);
   }
}
