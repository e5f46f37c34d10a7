/*
 * A stateless two-argument function that gives a TextView the theme's primary color as its
 * background and the theme's on-primary color for its text. One shared INSTANCE is enough. invoke
 * casts its arguments, so a non-TextView view fails with ClassCastException.
 */
package com.brinedor.zlive.screen.room;

import android.widget.TextView;

import com.brinedor.zlive.AppTheme;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

final class ThemeColorSetter extends Lambda implements Function2 {
    public static final ThemeColorSetter INSTANCE = new ThemeColorSetter();

    public final void applyTheme(TextView tv, AppTheme theme) {
        tv.setBackgroundColor(theme.getPrimary());
        tv.setTextColor(theme.getOnPrimary());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyTheme((TextView) obj, (AppTheme) obj2);
        return kotlin.Unit.INSTANCE;
    }

    ThemeColorSetter() {
        super(2);
    }
}
