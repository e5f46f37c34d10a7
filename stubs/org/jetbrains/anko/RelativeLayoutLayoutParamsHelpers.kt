// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
@file:JvmName("RelativeLayoutLayoutParamsHelpersKt")
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import dagger.android.O000000o

fun LayoutParams.below(view: View) = O000000o.below(this, view)
fun LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)
fun LayoutParams.rightOf(view: View) = addRule(RelativeLayout.RIGHT_OF, idOf(view))
fun LayoutParams.rightOf(id: Int) = addRule(RelativeLayout.RIGHT_OF, id)
fun LayoutParams.alignTop(view: View) = addRule(RelativeLayout.ALIGN_TOP, idOf(view))
fun LayoutParams.alignTop(id: Int) = addRule(RelativeLayout.ALIGN_TOP, id)
fun LayoutParams.alignBottom(view: View) = addRule(RelativeLayout.ALIGN_BOTTOM, idOf(view))
fun LayoutParams.alignBottom(id: Int) = addRule(RelativeLayout.ALIGN_BOTTOM, id)
fun LayoutParams.alignRight(view: View) = addRule(RelativeLayout.ALIGN_RIGHT, idOf(view))
fun LayoutParams.alignRight(id: Int) = addRule(RelativeLayout.ALIGN_RIGHT, id)
fun LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)
fun LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)
fun LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
fun LayoutParams.alignParentStart() = addRule(RelativeLayout.ALIGN_PARENT_START)
fun LayoutParams.alignParentEnd() = addRule(RelativeLayout.ALIGN_PARENT_END)

/** A rule needs the anchor's id; an anchor without one can't be referred to. */
private fun idOf(view: View): Int {
    val id = view.id
    if (id == View.NO_ID) throw AnkoException("Id is not set for $view")
    return id
}
