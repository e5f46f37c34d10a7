/*
 * A Colorful callback that tints an ImageButton's image with the theme's primaryTint list through
 * ImageViewCompat, so the tint can vary with view state. The Object overload casts both arguments,
 * applies the tint and returns Unit, as Function2 requires.
 */
package com.brinedor.zlive.screen.home;

import android.widget.ImageButton;

import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class ImageButtonTintSetter extends Lambda implements Function2 {
   public static final ImageButtonTintSetter INSTANCE = new ImageButtonTintSetter();

   public final void invoke(ImageButton $this$colorful, Colorful it) {
      ImageViewCompat.setImageTintList($this$colorful, it.getPrimaryTint());
   }

   ImageButtonTintSetter() {
      super(2);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((ImageButton) p1, (Colorful) p2);
      return Unit.INSTANCE;
   }

}
