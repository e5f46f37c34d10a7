// Stands in for Anko (org.jetbrains.anko.design), which no registry serves: written from this project's callers.
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/** An AppBarLayout whose children take AppBarLayout params (scroll flags) through lparams. */
open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    /**
     * Only the width/height form exists here; Anko's _AppBarLayout also builds params from a
     * Context with an AttributeSet or copies them from existing LayoutParams, and callers of those
     * would not compile against this stub.
     */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: AppBarLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = AppBarLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A CollapsingToolbarLayout whose children take its params (collapse mode) through lparams. */
open class _CollapsingToolbarLayout(ctx: Context) : CollapsingToolbarLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CollapsingToolbarLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = CollapsingToolbarLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A CoordinatorLayout whose children take its params (behavior) through lparams. */
open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CoordinatorLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = CoordinatorLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A TabLayout whose children take LinearLayout params through lparams. */
open class _TabLayout(ctx: Context) : TabLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A TextInputLayout whose children take LinearLayout params through lparams. */
open class _TextInputLayout(ctx: Context) : TextInputLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** Makers of the Material views. */
object `$$Anko$Factories$DesignView` {
    val FLOATING_ACTION_BUTTON = { ctx: Context -> FloatingActionButton(ctx) }
    val NAVIGATION_VIEW = { ctx: Context -> NavigationView(ctx) }
}

/** Makers of the Material view groups. */
object `$$Anko$Factories$DesignViewGroup` {
    val APP_BAR_LAYOUT = { ctx: Context -> _AppBarLayout(ctx) }
    val COLLAPSING_TOOLBAR_LAYOUT = { ctx: Context -> _CollapsingToolbarLayout(ctx) }
    val COORDINATOR_LAYOUT = { ctx: Context -> _CoordinatorLayout(ctx) }
    val TAB_LAYOUT = { ctx: Context -> _TabLayout(ctx) }
    val TEXT_INPUT_LAYOUT = { ctx: Context -> _TextInputLayout(ctx) }
}

inline fun ViewManager.floatingActionButton(init: FloatingActionButton.() -> Unit = {}): FloatingActionButton =
    ankoView(`$$Anko$Factories$DesignView`.FLOATING_ACTION_BUTTON, 0, init)

/**
 * The theme parameter has no default here, while Anko's themedAppBarLayout defaults it to 0, so
 * every caller must pass a theme; as ankoView shows, a theme of 0 leaves the parent's context
 * unwrapped.
 */
inline fun ViewManager.themedAppBarLayout(theme: Int, init: _AppBarLayout.() -> Unit = {}): _AppBarLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.APP_BAR_LAYOUT, theme, init)

inline fun ViewManager.collapsingToolbarLayout(init: _CollapsingToolbarLayout.() -> Unit = {}): _CollapsingToolbarLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.COLLAPSING_TOOLBAR_LAYOUT, 0, init)

inline fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit = {}): _CoordinatorLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.COORDINATOR_LAYOUT, 0, init)

inline fun ViewManager.tabLayout(init: _TabLayout.() -> Unit = {}): _TabLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.TAB_LAYOUT, 0, init)

inline fun ViewManager.textInputLayout(init: _TextInputLayout.() -> Unit = {}): _TextInputLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.TEXT_INPUT_LAYOUT, 0, init)
