// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
@file:JvmName("CustomLayoutPropertiesKt")
package org.jetbrains.anko

import android.view.ViewGroup

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** All four margins; reading it is not supported. */
var ViewGroup.MarginLayoutParams.margin: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw AnkoException("'margin' is write-only")
    set(v) {
        leftMargin = v
        topMargin = v
        rightMargin = v
        bottomMargin = v
    }
