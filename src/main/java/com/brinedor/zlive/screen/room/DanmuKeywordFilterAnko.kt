/*
 * Builds a panel for editing danmu keyword filters: a header bar with a title and a save button,
 * above a scrollable text field. The field is prefilled with the given keywords, joined by spaces.
 * A text watcher marks each word that ends in a space with a ChipSpan. Save splits the text into
 * words and hands them to the callback. createView assigns `input`, so both the save click and
 * setup must run after it.
 */
package com.brinedor.zlive.screen.room

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.showKeyboard
import com.brinedor.zlive.ext.supportElevation
import com.brinedor.zlive.ext.tintDrawable
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.widget.ChipSpan

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.appcompat.v7.tintedEditText
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class DanmuKeywordFilterAnko(
  private val keywords: List<String>,
  private val callback: (keywords: List<String>) -> Unit
) : AnkoComponent<RoomScreen> {
  /**
   * Assigned inside createView and read by the save click and setup; touching it before createView
   * throws UninitializedPropertyAccessException.
   */
  lateinit var input: EditText

  override fun createView(ui: AnkoContext<RoomScreen>): View {
    ui.verticalLayout {
      colorful { backgroundColor = it.window }

      linearLayout {
        supportElevation = dip(1)
        colorful { backgroundColor = it.primary }

        // The title gets width 0 with weight 1, so it fills the spare width and pushes the save
        // button to the right end.
        textView {
          setText(R.string.label_danmu_keyword_filter)
          gravity = Gravity.CENTER_VERTICAL
          textAppearance = R.style.Text_Title
          colorful { textColor = it.textPrimaryTitle }
          horizontalPadding = dip(8)
        }.lparams(width = 0, height = matchParent, weight = 1F)

        textView {
          setText(R.string.btn_save)
          textAppearance = R.style.Text_Body
          horizontalPadding = dip(8)
          gravity = Gravity.CENTER_VERTICAL
          compoundDrawablePadding = dip(2)
          colorful {
            textColor = it.textPrimaryTitle
            setCompoundDrawablesWithIntrinsicBounds(
              tintDrawable(R.drawable.ic_save, it.iconPrimary), null, null, null
            )
          }
          setBackgroundResource(
            context.attrRes(R.attr.selectableItemBackgroundBorderless)
          )
          setOnClickListener {
            // Empty pieces from repeated spaces are dropped, and a last word with no trailing
            // space is still kept: "a  b c" splits to [a, "", b, c] and the callback gets [a, b,
            // c].
            callback.invoke(input.text.split(' ').map { it.trim() }.filterNot {
              it.isBlank()
            })
          }
        }.lparams {
          width = wrapContent
          height = dip(48)
          gravity = Gravity.CENTER_VERTICAL
        }
      }.lparams { width = matchParent;height = dip(48) }

      nestedScrollView {
        frameLayout {
          topPadding = dip(32)
          bottomPadding = dip(32)

          textInputLayout {
            hint = context.getString(R.string.hint_danmu_keywords)
            input = tintedEditText {
              addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                  // clear existing spans.
                  s.getSpans(0, s.length, ChipSpan::class.java).forEach { s.removeSpan(it) }
                  val space = " "
                  var onwards = 0
                  // Only words followed by a space get a chip; the word still being typed stays
                  // plain. For "ab cd", the chip covers 0..2 and onwards becomes 3; indexOf then
                  // finds no space and the loop breaks.
                  while (onwards < s.length - 1) {
                    val next = s.indexOf(space, onwards)
                    if (next < 0) {
                      break
                    }
                    ChipSpan.attach(context, s, onwards, next)
                    onwards = next + space.length
                  }
                }

                override fun beforeTextChanged(
                  s: CharSequence?,
                  start: Int,
                  count: Int,
                  after: Int
                ) {
                }

                override fun onTextChanged(
                  s: CharSequence?,
                  start: Int,
                  before: Int,
                  count: Int
                ) {
                }
              })
              // 先插入完整的关键词列表之后再显示键盘
              val sb = StringBuilder()
              // Empty keywords are skipped before joining, so [a, "", b] becomes "a b" and not "a
              // b".
              keywords.filter { it.isNotEmpty() }.forEachIndexed { index, keyword ->
                if (index > 0) sb.append(" ")
                sb.append(keyword)
              }
              if (sb.isNotEmpty()) {
                // The trailing space lets the watcher chip the last keyword too, so typing starts
                // a new word.
                sb.append(' ')
              }
              // The watcher is already attached at this point, so this setText builds chips for
              // the prefilled keywords.
              setText(sb.toString())
              // The keyboard is shown 300 ms later through uiHandler, after the text has been
              // inserted.
              uiHandler.postDelayed({
                input.showKeyboard()
              }, 300L)
              // The action key shows Done, and the keyboard does not open the full-screen extract
              // editor in landscape.
              imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            }
          }.lparams(matchParent, wrapContent) {
            leftMargin = dip(16)
            // Mirrors the 16dp left margin.
            rightMargin = leftMargin
          }
        }.lparams(matchParent, wrapContent)
      }
    }
    // Returns the root vertical layout built above.
    return ui.view
  }

  /**
   * Run once the dialog shows: the keyboard comes up with the cursor after the keywords, so typing
   * appends.
   */
  fun setup() {
    input.showKeyboard()
    // Moves the cursor past the prefilled text, which ends in a space.
    input.setSelection(input.length())
  }
}
