// Stands in for Anko (org.jetbrains.anko.support.v4), which no registry serves: written from this project's callers.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.wrapContent

/** A ViewPager whose children take ViewPager params through lparams. */
open class _ViewPager(ctx: Context) : ViewPager(ctx) {
    /**
     * Anko's _ViewPager also builds ViewPager params from a Context with an AttributeSet; only
     * this form, which starts from the no-argument constructor, exists here.
     */
    inline fun <T : View> T.lparams(init: ViewPager.LayoutParams.() -> Unit = {}): T {
        val layoutParams = ViewPager.LayoutParams()
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A NestedScrollView whose child takes FrameLayout params through lparams. */
open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A DrawerLayout whose children take DrawerLayout params through lparams. */
open class _DrawerLayout(ctx: Context) : DrawerLayout(ctx) {
    /**
     * Anko's _DrawerLayout also has an lparams overload that takes a gravity after width and
     * height, for the drawer side; this stub offers only width and height, so gravity must be set
     * inside init.
     */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: DrawerLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = DrawerLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A SwipeRefreshLayout whose child takes plain params through lparams. */
open class _SwipeRefreshLayout(ctx: Context) : SwipeRefreshLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ViewGroup.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = ViewGroup.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** Makers of the support view groups. */
object `$$Anko$Factories$SupportV4ViewGroup` {
    val VIEW_PAGER = { ctx: Context -> _ViewPager(ctx) }
    val NESTED_SCROLL_VIEW = { ctx: Context -> _NestedScrollView(ctx) }
    val DRAWER_LAYOUT = { ctx: Context -> _DrawerLayout(ctx) }
    val SWIPE_REFRESH_LAYOUT = { ctx: Context -> _SwipeRefreshLayout(ctx) }
}

inline fun ViewManager.viewPager(init: _ViewPager.() -> Unit = {}): _ViewPager =
    ankoView(`$$Anko$Factories$SupportV4ViewGroup`.VIEW_PAGER, 0, init)

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): _NestedScrollView =
    ankoView(`$$Anko$Factories$SupportV4ViewGroup`.NESTED_SCROLL_VIEW, 0, init)

inline fun ViewManager.swipeRefreshLayout(init: _SwipeRefreshLayout.() -> Unit = {}): _SwipeRefreshLayout =
    ankoView(`$$Anko$Factories$SupportV4ViewGroup`.SWIPE_REFRESH_LAYOUT, 0, init)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)
