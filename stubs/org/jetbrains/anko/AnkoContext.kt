// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Marks the receivers of the view DSL. */
@DslMarker
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class AnkoViewDslMarker

/** Thrown when the DSL is asked to do what it can't, such as adding a view to a wrong parent. */
open class AnkoException(message: String = "") : RuntimeException(message)

/** A piece of UI built for an owner. */
interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/** The root of a DSL tree: holds the context, the owner and the one top view added to it. */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)

        fun <T : ViewGroup> createDelegate(owner: T): AnkoContext<T> = DelegatingAnkoContext(owner)
    }
}

internal class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) throw IllegalStateException("View is already set: $myView")
        myView = view
        if (setContentView) {
            var c: Context? = ctx
            while (c != null && c !is Activity) c = (c as? ContextWrapper)?.baseContext
            (c as? Activity)?.setContentView(view)
                ?: throw IllegalStateException("$ctx is not an Activity, can't set content view")
        }
    }
}

internal class DelegatingAnkoContext<T : ViewGroup>(override val owner: T) : AnkoContext<T> {
    override val ctx: Context = owner.context
    override val view: View = owner

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (params == null) owner.addView(view) else owner.addView(view, params)
    }
}
