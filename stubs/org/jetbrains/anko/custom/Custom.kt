// Stands in for Anko (org.jetbrains.anko.custom), which no registry serves: written from this project's callers.
@file:JvmName("CustomViewsKt")
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/** Makes a view with factory in the parent's (themed) context, runs init on it and adds it. */
inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
