/*
 * Styles a radio button from a Colorful theme, using textBodyTitle for the text and navTint as the
 * button tint, the same as RoomFragmentCdnRadioStyle.
 */
package com.brinedor.zlive.screen.room

import android.widget.RadioButton
import androidx.core.widget.CompoundButtonCompat
import com.brinedor.zlive.colorful.Colorful

internal object RoomFragmentRateRadioStyle : (RadioButton, Colorful) -> Unit {
    override fun invoke(button: RadioButton, colorful: Colorful) {
        button.setTextColor(colorful.textBodyTitle)
        CompoundButtonCompat.setButtonTintList(button, colorful.navTint)
    }
}
