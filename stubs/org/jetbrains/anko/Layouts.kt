// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout

/** A FrameLayout whose children take FrameLayout params through lparams. */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    /**
     * Only the width/height form and, below, the gravity form are here; Anko's _FrameLayout also
     * offers lparams built from a Context with an AttributeSet or copied from existing
     * LayoutParams, which this stub lacks.
     */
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

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = FrameLayout.LayoutParams(width, height, gravity)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A LinearLayout whose children take LinearLayout params (with an optional weight) through lparams. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /**
     * As with the frame layout, Anko's lparams from a Context with an AttributeSet or from copied
     * params are not offered here; only the width/height and weight forms exist.
     */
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

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = LinearLayout.LayoutParams(width, height, weight)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A RelativeLayout whose children take RelativeLayout params through lparams. */
open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

/** A RadioGroup whose children take RadioGroup params through lparams. */
open class _RadioGroup(ctx: Context) : RadioGroup(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RadioGroup.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = RadioGroup.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}
