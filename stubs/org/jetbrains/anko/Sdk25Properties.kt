// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
@file:JvmName("Sdk25PropertiesKt")
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

private fun noGetter(name: String): Nothing = throw AnkoException("'$name' property does not have a getter")

var View.backgroundColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter("backgroundColor")
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter("backgroundResource")
    set(v) = setBackgroundResource(v)

var TextView.textColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter("textColor")
    set(v) = setTextColor(v)

var TextView.hintTextColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter("hintTextColor")
    set(v) = setHintTextColor(v)

var TextView.textResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter("textResource")
    set(v) = setText(v)

var ImageView.imageResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter("imageResource")
    set(v) = setImageResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) = @Suppress("DEPRECATION") setBackgroundDrawable(v)

var ImageView.imageDrawable: Drawable?
    get() = drawable
    set(v) = setImageDrawable(v)
