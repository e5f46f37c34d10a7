/*
 * Adds Anko DSL builders for themed toolbars and a thin divider. Both toolbar builders give the
 * view the shared toolbar id and a height from the theme's actionBarSize. They wire optional
 * behavior by checking which interfaces the owner implements: a double tap scrolls a Scrollable to
 * the top, and the navigation button calls a Backable's onBackPressed. primaryToolbar also hands
 * itself to a HasToolbar and forwards menu clicks to a Screen. primaryToolbar and divider take
 * their colors from colorful, and each builder runs the caller's init block at the end of its
 * body.
 */
package com.brinedor.zlive.widget

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import org.jetbrains.anko.internals.AnkoInternals
import com.brinedor.zlive.R
import org.jetbrains.anko.appcompat.v7.`$$Anko$Factories$AppcompatV7ViewGroup` as ToolbarFactory
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.tintDrawable
import com.brinedor.zlive.screen.Backable
import com.brinedor.zlive.screen.HasToolbar
import com.brinedor.zlive.screen.Screen
import com.brinedor.zlive.screen.Scrollable
import dagger.android.O000000o
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.`$$Anko$Factories$Sdk25View`
import org.jetbrains.anko.itemsSequence
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.darkToolbar(
    owner: Any? = null,
    init: (@AnkoViewDslMarker Toolbar.() -> Unit)
): Toolbar {
    // Built under the dark action bar overlay while popups use the light overlay, so the toolbar
    // content and its overflow menu get different themes.
    return ankoView(ToolbarFactory.TOOLBAR, R.style.ThemeOverlay_AppCompat_Dark_ActionBar) {
        id = R.id.toolbar
        popupTheme = R.style.ThemeOverlay_AppCompat_Light
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            O000000o.dimen(context, context.attrRes(R.attr.actionBarSize))
        )
        if (owner is Scrollable) {
            val gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        owner.smoothScrollToTop()
                        return true
                    }
                })
            // The listener returns the detector's result, so touches the detector does not consume
            // still go to the toolbar's own touch handling.
            setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
        }
        if (owner is Backable) {
            this.setNavigationOnClickListener { owner.onBackPressed() }
        }
        // Runs after the defaults above, so the caller can override the id, size or listeners set
        // here.
        init()
    }
}

inline fun ViewManager.primaryToolbar(
        owner: Any?,
        init: (@AnkoViewDslMarker Toolbar.() -> Unit)
): Toolbar {
    // The theme passed to ankoView comes from colorful's popupTheme rather than a fixed dark
    // overlay.
    return ankoView(ToolbarFactory.TOOLBAR, colorful.popupTheme) {
        id = R.id.toolbar
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            O000000o.dimen(context, context.attrRes(R.attr.actionBarSize))
        )
        if (owner is Scrollable) {
            val gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        owner.smoothScrollToTop()
                        return true
                    }
                })
            setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
        }

        // A HasToolbar owner first receives the toolbar, then fills it in onCreateToolbar, then
        // decides through showAsUp whether the up icon is shown; any other owner gets the up icon.
        val showAsUp = if (owner is HasToolbar) {
            owner.setSupportToolbar(this)
            owner.onCreateToolbar(this)
            owner.showAsUp()
        } else {
            true
        }

        if (owner is Backable) {
            this.setNavigationOnClickListener { owner.onBackPressed() }
        }
        if (owner is Screen) {
            // The Screen's return value tells the toolbar whether the menu click was handled.
            this.setOnMenuItemClickListener { menuItem: MenuItem ->
                owner.onOptionsItemSelected(menuItem)
            }
        }
        // merge global colorful attrs
        colorful {
            // When showAsUp is false, the navigation icon is left as it is.
            if (showAsUp) {
                navigationIcon = tintDrawable(attrRes(R.attr.homeAsUpIndicator), it.iconPrimary)
            }
            (context as? ContextThemeWrapper)?.setTheme(it.popupTheme)
            setBackgroundColor(it.primary)
            this.popupTheme = it.popupTheme
            setTitleTextColor(it.textPrimaryTitle)
            // Only items already in the menu when this block runs are tinted.
            menu.itemsSequence().forEach { item ->
                MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(it.iconPrimary))
                MenuItemCompat.setIconTintMode(item, PorterDuff.Mode.SRC_ATOP)
            }
            // Throws NullPointerException if the toolbar has no overflow icon.
            val overflowIcon = overflowIcon!!
            // Wrapping lets DrawableCompat apply the tint on every API level before the wrapped
            // drawable replaces the original.
            val wrappedDrawable = DrawableCompat.wrap(overflowIcon)
            DrawableCompat.setTint(wrappedDrawable, it.iconPrimary)
            setOverflowIcon(wrappedDrawable)
            // Apply the title color to every TextView inside the toolbar.
            this.post {
                AnkoInternals.applyRecursively(this) { view ->
                    when (view) {
                        is TextView -> view.setTextColor(it.textPrimaryTitle)
                    }
                }
            }
        }
        init()
    }
}

inline fun ViewManager.divider(init: (@AnkoViewDslMarker View.() -> Unit)): View {
    return ankoView(`$$Anko$Factories$Sdk25View`.VIEW, 0) {
        // Full width, with a height from O000000o.dip given 0.5; the background drawable comes
        // from colorful's divider.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            O000000o.dip(context, 0.5f)
        )
        colorful {
            setBackgroundDrawable(it.divider)
        }
        init()
    }
}
