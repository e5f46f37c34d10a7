/*
 * Styles a radio button from a Colorful theme, using textBodyTitle as its text colour and navTint
 * as its button tint.
 */
package com.brinedor.zlive.screen.room

import android.widget.RadioButton
import androidx.core.widget.CompoundButtonCompat
import com.brinedor.zlive.colorful.Colorful

internal object RoomFragmentCdnRadioStyle : (RadioButton, Colorful) -> Unit {
    override fun invoke(btn: RadioButton, colorful: Colorful) {
        btn.setTextColor(colorful.textBodyTitle)
        CompoundButtonCompat.setButtonTintList(btn, colorful.navTint)
    }
}
