/*
 * Copies each animated height onto shared layout params, with top-margin mode also pulling the
 * view up and telling the fragment, then reassigns the params to the binding's root view.
 */
package com.brinedor.zlive.screen.room

import android.animation.ValueAnimator
import android.widget.RelativeLayout

internal class HeightAnimatorListener(
    private val roomFragment: RoomFragment,
    private val layoutParams: RelativeLayout.LayoutParams,
    private val adjustTopMargin: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast only holds when the animator produces Int values, such as one made with ofInt.
        val height = animator.animatedValue as Int
        layoutParams.height = height
        if (adjustTopMargin) {
            // Shift the view up by its current height and let the fragment follow it
            layoutParams.topMargin = -height
            roomFragment.updateHeight(height)
        }
        roomFragment.binding().rootView().layoutParams = layoutParams
    }
}
