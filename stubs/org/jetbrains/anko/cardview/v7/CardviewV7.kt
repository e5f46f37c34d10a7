// Stands in for Anko (org.jetbrains.anko.cardview.v7), which no registry serves: written from this project's callers.
package org.jetbrains.anko.cardview.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/** A CardView whose children take FrameLayout params through lparams. */
open class _CardView(ctx: Context) : CardView(ctx) {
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

/** Makers of the card view. */
object `$$Anko$Factories$CardviewV7ViewGroup` {
    val CARD_VIEW = { ctx: Context -> _CardView(ctx) }
}

inline fun ViewManager.cardView(init: _CardView.() -> Unit = {}): _CardView =
    ankoView(`$$Anko$Factories$CardviewV7ViewGroup`.CARD_VIEW, 0, init)
