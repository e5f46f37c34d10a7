/*
 * A FlexboxLayout subclass with a family of lparams member extensions for building layouts in
 * code. Each overload makes a FlexboxLayout.LayoutParams from a width and height, from a Context
 * and AttributeSet, or by copying a source. Some overloads then run an init block on those params,
 * and each one assigns them to the receiver view and returns it for chaining. Being member
 * extensions, they can only be called where a _FlexboxLayout is the receiver in scope.
 */
package com.brinedor.zlive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout

class _FlexboxLayout(ctx: Context) : FlexboxLayout(ctx, null, 0) {

  /**
   * Both sizes default to WRAP_CONTENT; init runs before the params are assigned, so the view only
   * ever sees the finished params.
   */
  inline fun <T : View> T.lparams(
      width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
      height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
      init: FlexboxLayout.LayoutParams.() -> Unit
  ): T {
    val layoutParams = FlexboxLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(
      c: Context?,
      attrs: AttributeSet?,
      init: FlexboxLayout.LayoutParams.() -> Unit
  ): T {
    // The !! operators throw NullPointerException if either argument is null, even though the
    // types are nullable.
    val layoutParams = FlexboxLayout.LayoutParams(c!!, attrs!!)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(c: Context?, attrs: AttributeSet?): T {
    val layoutParams = FlexboxLayout.LayoutParams(c!!, attrs!!)
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(
      width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
      height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
  ): T {
    val layoutParams = FlexboxLayout.LayoutParams(width, height)
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(
      source: ViewGroup.LayoutParams?,
      init: FlexboxLayout.LayoutParams.() -> Unit
  ): T {
    // Copies from a plain ViewGroup.LayoutParams, so only what that type carries is taken over; a
    // null source throws.
    val layoutParams = FlexboxLayout.LayoutParams(source!!)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(source: ViewGroup.LayoutParams?): T {
    val layoutParams = FlexboxLayout.LayoutParams(source!!)
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(
      source: ViewGroup.MarginLayoutParams?,
      init: FlexboxLayout.LayoutParams.() -> Unit
  ): T {
    val layoutParams = FlexboxLayout.LayoutParams(source!!)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(source: ViewGroup.MarginLayoutParams?): T {
    val layoutParams = FlexboxLayout.LayoutParams(source!!)
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(
      source: FlexboxLayout.LayoutParams?,
      init: FlexboxLayout.LayoutParams.() -> Unit
  ): T {
    // Copies another flexbox params object, then init can override single fields of the copy.
    val layoutParams = FlexboxLayout.LayoutParams(source!!)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
  }

  inline fun <T : View> T.lparams(source: FlexboxLayout.LayoutParams?): T {
    val layoutParams = FlexboxLayout.LayoutParams(source!!)
    this.layoutParams = layoutParams
    return this
  }
}
