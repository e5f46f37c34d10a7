/*
 * Provides extension functions for any child View that set its layoutParams to a
 * RecyclerView.LayoutParams and return the same view, so calls can be chained. Inside this class,
 * LayoutParams resolves to RecyclerView.LayoutParams. The params are built from a width and
 * height, from a Context plus AttributeSet, or by copying an existing params object. Each kind
 * also has an overload that runs an initializer on the new params before they are assigned.
 * Nullable arguments are force-unwrapped, so passing null throws a NullPointerException.
 */
package com.brinedor.zlive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ParamRecyclerView(context: Context) : RecyclerView(context) {

    /**
     * Both sizes default to WRAP_CONTENT. The initializer runs before the assignment, so the view
     * receives the params already configured.
     */
    inline fun <T : View> T.lparams(
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        initializer: LayoutParams.() -> Unit
    ): T {
        layoutParams = LayoutParams(width, height).apply(initializer)
        return this
    }

    inline fun <T : View> T.lparams(
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): T {
        layoutParams = LayoutParams(width, height)
        return this
    }

    inline fun <T : View> T.lparams(
        c: Context?,
        attrs: AttributeSet?,
        initializer: LayoutParams.() -> Unit
    ): T {
        // Both c and attrs must be non-null.
        layoutParams = LayoutParams(c!!, attrs!!).apply(initializer)
        return this
    }

    fun <T : View> T.lparams(c: Context?, attrs: AttributeSet?): T {
        layoutParams = LayoutParams(c!!, attrs!!)
        return this
    }

    inline fun <T : View> T.lparams(
        source: ViewGroup.MarginLayoutParams?,
        initializer: LayoutParams.() -> Unit
    ): T {
        layoutParams = LayoutParams(source!!).apply(initializer)
        return this
    }

    inline fun <T : View> T.lparams(source: ViewGroup.MarginLayoutParams?): T {
        layoutParams = LayoutParams(source!!)
        return this
    }

    /**
     * Kotlin picks the most specific overload: RecyclerView.LayoutParams, then MarginLayoutParams,
     * then this plain ViewGroup.LayoutParams form.
     */
    inline fun <T : View> T.lparams(
        source: ViewGroup.LayoutParams?,
        initializer: LayoutParams.() -> Unit
    ): T {
        layoutParams = LayoutParams(source!!).apply(initializer)
        return this
    }

    inline fun <T : View> T.lparams(source: ViewGroup.LayoutParams?): T {
        layoutParams = LayoutParams(source!!)
        return this
    }


    inline fun <T : View> T.lparams(
        source: LayoutParams?,
        initializer: LayoutParams.() -> Unit
    ): T {
        layoutParams = LayoutParams(source!!).apply(initializer)
        return this
    }

    inline fun <T : View> T.lparams(source: LayoutParams?): T {
        layoutParams = LayoutParams(source!!)
        return this
    }

}
