// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
@file:JvmName("DimensionsKt")
package org.jetbrains.anko

import android.content.Context
import android.view.View
import dagger.android.O000000o

fun Context.dip(value: Int): Int = O000000o.dip(this, value)
fun Context.dip(value: Float): Int = O000000o.dip(this, value)
fun Context.sp(value: Int): Int = O000000o.sp(this, value.toFloat())
fun Context.sp(value: Float): Int = O000000o.sp(this, value)
fun Context.dimen(resource: Int): Int = O000000o.dimen(this, resource)

fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)
fun View.dimen(resource: Int): Int = context.dimen(resource)

fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)
fun AnkoContext<*>.dimen(resource: Int): Int = ctx.dimen(resource)

