/*
 * A stateless two-argument function that sets a TextView's text to the theme's primary text color.
 * Because it holds no state, one shared INSTANCE is enough. invoke casts its arguments, so
 * anything other than a TextView and an AppTheme fails with ClassCastException.
 */
package com.brinedor.zlive.screen.active;

import android.widget.TextView;

import com.brinedor.zlive.AppTheme;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

final class TextColorSetter extends Lambda implements Function2 {
    public static final TextColorSetter INSTANCE = new TextColorSetter();

    public final void applyTextColor(TextView textView, AppTheme theme) {
        textView.setTextColor(theme.getTextPrimary());
    }

    @Override
    public Object invoke(Object view, Object theme) {
        applyTextColor((TextView) view, (AppTheme) theme);
        return kotlin.Unit.INSTANCE;
    }

    TextColorSetter() {
        super(2);
    }
}
