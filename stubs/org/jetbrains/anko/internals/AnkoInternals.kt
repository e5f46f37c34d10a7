// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoException

/** What the DSL builders share: finding a parent's context, theming it and adding children. */
object AnkoInternals {
    @JvmStatic
    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        is AnkoContext<*> -> manager.addView(view, null)
        else -> throw AnkoException("$manager is the wrong parent")
    }

    @JvmStatic
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw AnkoException("$manager is the wrong parent")
    }

    @JvmStatic
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) {
            ContextThemeWrapper(ctx, theme)
        } else {
            ctx
        }

    @JvmStatic
    fun applyRecursively(view: View, f: (View) -> Unit) {
        f(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) applyRecursively(view.getChildAt(i), f)
        }
    }
}
