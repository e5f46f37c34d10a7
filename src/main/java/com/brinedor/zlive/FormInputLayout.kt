package com.brinedor.zlive

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.jetbrains.anko.design._TextInputLayout

/**
 * The input field of the app's forms (sign-in, profile, feedback, price): a TextInputLayout whose
 * error, once FormValidator has shown one, goes away as soon as the user edits the text. The
 * forms build it with FACTORY where Anko's TEXT_INPUT_LAYOUT would make a plain one.
 */
open class FormInputLayout(ctx: Context) : _TextInputLayout(ctx) {

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    if (child is EditText) {
      child.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          if (error != null) {
            error = null
          }
        }
      })
    }
  }

  companion object {
    @JvmField
    val FACTORY: (Context) -> FormInputLayout = { FormInputLayout(it) }
  }
}
