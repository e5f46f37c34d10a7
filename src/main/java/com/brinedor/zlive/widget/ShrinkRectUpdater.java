/*
 * Sets shrinkRect to the default bottom-right spot of parentRect, keeping the width and height
 * given to it; resetContent invokes it when there is no usable saved position.
 */
package com.brinedor.zlive.widget;

import dagger.android.O000000o;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.brinedor.zlive.data.Prefs;

import kotlin.Unit;

final class ShrinkRectUpdater extends Lambda implements Function0 {
   final DragLayout outer;
   final int width;
   final int height;

   @Override
   public Object invoke() {
      this.updateRect();
      return Unit.INSTANCE;
   }

   public final void updateRect() {
      // The bottom gap is larger when the host shows its bottom bar.
      int bottomMargin = Prefs.INSTANCE.getShowBottomBar().get() ? O000000o.dip(this.outer.getContext(), 64) : O000000o.dip(this.outer.getContext(), 16);
      int statusHeight = O000000o.dip(this.outer.getContext(), 10);
      // For parentRect (0,0,1080,1920) and a 400x225 rect, left is 680 less the right gap and top
      // is 1695 less the bottom gap.
      int left = DragLayout.getParentRect(this.outer).right - statusHeight - this.width - DragLayout.getParentRect(this.outer).left;
      int top = DragLayout.getParentRect(this.outer).bottom - bottomMargin - this.height - DragLayout.getParentRect(this.outer).top;
      this.outer.getShrinkRect().set(left, top, left + this.width, top + this.height);
   }

   ShrinkRectUpdater(DragLayout outer, int width, int height) {
      super(0);
      this.outer = outer;
      this.width = width;
      this.height = height;
   }
}
