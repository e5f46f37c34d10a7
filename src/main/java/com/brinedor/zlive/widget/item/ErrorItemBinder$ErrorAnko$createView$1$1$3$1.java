package com.brinedor.zlive.widget.item;

import android.view.Gravity;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import dagger.android.O000000o;

import kotlin.Unit;

/**
 * Styles the error text from the current Colorful palette: subtitle colour, 16sp size, gravity
 * CENTER and padding only on the left and right.
 */
final class ErrorItemBinder$ErrorAnko$createView$1$1$3$1 extends Lambda implements Function2 {
   public static final ErrorItemBinder$ErrorAnko$createView$1$1$3$1 INSTANCE = new ErrorItemBinder$ErrorAnko$createView$1$1$3$1();

   @Override
   public Object invoke(Object view, Object colorful) {
      invoke((TextView) view, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(TextView view, Colorful colorful) {
      view.setTextColor(colorful.getTextBodySubtitle());
      view.setTextSize(16.0F);
      view.setGravity(Gravity.CENTER);
      int padding16 = O000000o.dip(view.getContext(), 16);
      view.setPadding(padding16, view.getPaddingTop(), padding16, view.getPaddingBottom());
   }

   ErrorItemBinder$ErrorAnko$createView$1$1$3$1() {
      super(2);
   }
}
