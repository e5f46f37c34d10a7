/*
 * A Colorful callback that tints an ImageView with the theme's single primary colour.
 * ColorStateList.valueOf makes a list that holds that one colour for every state, unlike the
 * primaryTint list that ImageButtonTintSetter uses. The Object overload casts its arguments and
 * returns Unit.
 */
package com.brinedor.zlive.screen.home;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class ImageViewTintSetter extends Lambda implements Function2 {
   public static final ImageViewTintSetter INSTANCE = new ImageViewTintSetter();

   public final void invoke(ImageView $this$colorful, Colorful it) {
      ImageViewCompat.setImageTintList($this$colorful, ColorStateList.valueOf(it.getPrimary()));
   }

   ImageViewTintSetter() {
      super(2);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((ImageView) p1, (Colorful) p2);
      return Unit.INSTANCE;
   }

}
