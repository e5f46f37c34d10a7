/*
 * Contract for the view side: it builds the root view, handles menu items and can show the
 * refreshing state.
 */
package com.brinedor.zlive.screen

import android.content.Context
import android.view.MenuItem
import android.view.View

interface Screen : Backable {

    fun createView(ctx: Context): View

    fun onOptionsItemSelected(item: MenuItem): Boolean

    fun onRefreshing(visible: Boolean = false) {
    }

}
