/*
 * Builds a TransitionSet that runs bounds changes, fade-out and fade-in together. All three use
 * the same duration in milliseconds and one shared FastOutSlowInInterpolator.
 */
package com.brinedor.zlive.widget

import android.webkit.WebView
import android.widget.ListView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

private val INTERPOLATOR = FastOutSlowInInterpolator()

fun makeDefaultTransition(duration: Long = 300): TransitionSet {
  val changeBounds = ChangeBounds().apply {
    setDuration(duration)
    setInterpolator(INTERPOLATOR)
  }
  val fadeOut = Fade(Fade.OUT).apply {
    setDuration(duration)
    setInterpolator(INTERPOLATOR)
  }
  val fadeIn = Fade(Fade.IN).apply {
    setDuration(duration)
    setInterpolator(INTERPOLATOR)
  }
  return TransitionSet().apply {
    setOrdering(TransitionSet.ORDERING_TOGETHER)
    addTransition(fadeOut)
        .addTransition(changeBounds)
        .addTransition(fadeIn)
    // Views of these three classes are excluded as targets, so the set never animates them.
    excludeTarget(ListView::class.java, true)
    excludeTarget(RecyclerView::class.java, true)
    excludeTarget(WebView::class.java, true)
  }
}
