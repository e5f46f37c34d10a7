/*
 * Holds two platform workarounds. isMeizuBugEditor detects Meizu devices on API 24 or 25.
 * removeShiftMode uses reflection to turn off a BottomNavigationView's shifting mode, then clears
 * the shifting flag on each item and reapplies its checked state.
 */
package com.brinedor.zlive.util

import android.annotation.SuppressLint
import android.os.Build
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import timber.log.Timber
import java.lang.reflect.Field

/**
 * True only when the brand starts with Meizu, compared ignoring case, and the SDK level is exactly
 * 24 or 25.
 */
fun isMeizuBugEditor(): Boolean {
    return Build.BRAND.startsWith("Meizu", true) &&
            (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25)

}

@SuppressLint("RestrictedApi")
fun removeShiftMode(view: BottomNavigationView) {
    // Assumes the first child is the menu view; any other type throws ClassCastException outside
    // the try.
    val menuView = view.getChildAt(0) as BottomNavigationMenuView
    try {
        // Reads the private mShiftingMode field by name; if it is absent, NoSuchFieldException is
        // logged and the item loop below never runs.
        val shiftingMode: Field = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false
        for (i in 0 until menuView.childCount) {    //遍历BottomNavigationMenuView
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            item.setShifting(false)
            // Re-applies each item's own checked state from its menu data after its shifting flag
            // is cleared.
            item.setChecked(item.itemData.isChecked)
        }
    } catch (e: NoSuchFieldException) {
        Timber.e(e, "Unable to get shift mode field")
    } catch (e: IllegalAccessException) {
        Timber.e(e, "Unable to change value of shift mode")
    }
}
