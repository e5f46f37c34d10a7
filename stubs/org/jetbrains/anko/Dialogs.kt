// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
@file:JvmName("AndroidDialogsKt")
package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

/** Collects what a dialog shows (message, title, buttons) and then builds or shows it. */
interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var title: CharSequence
    var titleResource: Int
    var message: CharSequence
    var messageResource: Int
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun build(): D
    fun show(): D
}

/** An AlertBuilder over the platform's AlertDialog.Builder. */
class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override var title: CharSequence
        @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw AnkoException("'title' is write-only")
        set(value) { builder.setTitle(value) }

    override var titleResource: Int
        @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw AnkoException("'titleResource' is write-only")
        set(value) { builder.setTitle(value) }

    override var message: CharSequence
        @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw AnkoException("'message' is write-only")
        set(value) { builder.setMessage(value) }

    override var messageResource: Int
        @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw AnkoException("'messageResource' is write-only")
        set(value) { builder.setMessage(value) }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun build(): AlertDialog = builder.create()

    override fun show(): AlertDialog = builder.show()
}

fun AlertBuilder<*>.okButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.ok, handler)

fun Context.alert(
    messageResource: Int,
    titleResource: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply {
    if (titleResource != null) this.titleResource = titleResource
    this.messageResource = messageResource
    if (init != null) init()
}

/**
 * Neither overload takes an init block in this stub, unlike Anko, whose
 * indeterminateProgressDialog accepts one and runs it on the dialog just before show().
 */
fun Context.indeterminateProgressDialog(message: Int? = null, title: Int? = null): ProgressDialog =
    indeterminateProgressDialog(message?.let { getString(it) }, title?.let { getString(it) })

@Suppress("DEPRECATION")
fun Context.indeterminateProgressDialog(message: CharSequence? = null, title: CharSequence? = null): ProgressDialog =
    ProgressDialog(this).apply {
        isIndeterminate = true
        if (title != null) setTitle(title)
        if (message != null) setMessage(message)
        show()
    }
