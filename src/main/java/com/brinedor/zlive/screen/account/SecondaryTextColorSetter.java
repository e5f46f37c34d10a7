/*
 * A stateless two-argument function that applies the theme's text colour to a TextView. One shared
 * INSTANCE, created in the static initializer, is passed wherever a Function2 of view and theme is
 * needed.
 */
package com.brinedor.zlive.screen.account;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.AppTheme;
import kotlin.jvm.functions.Function2;

final class SecondaryTextColorSetter extends Lambda implements Function2 {
    public static final SecondaryTextColorSetter INSTANCE;

    public final void applyTextColor(TextView view, AppTheme theme) {
        view.setTextColor(theme.getTextColor());
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts both arguments before use, so passing anything other than a TextView and an
        // AppTheme throws ClassCastException. The result is always Unit.
        this.applyTextColor((TextView)p1, (AppTheme)p2);
        return kotlin.Unit.INSTANCE;
    }

    static {
        SecondaryTextColorSetter instance = new SecondaryTextColorSetter();
        INSTANCE = instance;
    }

    SecondaryTextColorSetter() {
        // Passes arity 2 to the Kotlin Lambda base, matching the two arguments that invoke takes.
        super(2);
    }
}
