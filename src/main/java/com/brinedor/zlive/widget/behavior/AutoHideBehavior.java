/*
 * Slides a CoordinatorLayout child out of sight downward while nested content scrolls one way, and
 * back in when it scrolls the other way. onLayoutChild records the child's height on each layout
 * pass, and the slide-down distance uses that height.
 */
package com.brinedor.zlive.widget.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * will slide down the target as user scrolling down; slide up while scrolling up
 */

public final class AutoHideBehavior extends CoordinatorLayout.Behavior<View> {

   private int height;

   @Override
   public boolean onLayoutChild( CoordinatorLayout parent,  View child, int layoutDirection) {
      this.height = child.getHeight();
      // Returning false leaves the actual layout to CoordinatorLayout.
      return false;
   }

   @Override
   public boolean onStartNestedScroll( CoordinatorLayout coordinatorLayout,  View child, View directTargetChild,
     View target, int axes, int type) {
      // Only an axes value that is exactly the vertical flag starts tracking, so a scroll that
      // reports both axes is ignored.
      return axes == View.SCROLL_AXIS_VERTICAL;
   }

   @Override
   public void onNestedScroll( CoordinatorLayout coordinatorLayout,  View child, View target,
     int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
      // Positive consumed dy hides the child, negative dy shows it, and zero leaves it where it
      // is.
      if (dyConsumed > 0) {
         slideDown(child);
      } else if (dyConsumed < 0) {
         slideUp(child);
      }
   }

   private final void slideDown( View view) {
      view.clearAnimation();
      // Moving translationY by the full height over 200 ms pushes the child just below its
      // laid-out position.
      view.animate()
        .translationY(this.height).
        setDuration(200);
   }

   private final void slideUp( View view) {
      view.clearAnimation();
      // Sliding back to translationY 0 returns the child to its laid-out position.
      view.animate().translationY(0.0F).setDuration(200);
   }
}
