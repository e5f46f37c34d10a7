// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
@file:JvmName("CustomViewPropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import dagger.android.O000000o

private fun writeOnly(name: String): Nothing = throw AnkoException("'$name' property does not have a getter")

var View.padding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = writeOnly("padding")
    set(v) = setPadding(v, v, v, v)

var View.horizontalPadding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = writeOnly("horizontalPadding")
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

var View.verticalPadding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = writeOnly("verticalPadding")
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = O000000o.setTopPadding(this, v)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = O000000o.setBottomPadding(this, v)

var View.backgroundColorResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = writeOnly("backgroundColorResource")
    set(colorId) = O000000o.setBackgroundColorResource(this, colorId)

var TextView.textAppearance: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = writeOnly("textAppearance")
    set(value) = O000000o.setTextAppearance(this, value)
