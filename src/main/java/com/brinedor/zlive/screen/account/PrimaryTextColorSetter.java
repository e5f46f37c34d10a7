/*
 * A stateless two-argument function that sets a TextView's text colour to the theme's text colour.
 * One shared INSTANCE is made in the static initializer for use wherever a Function2 of view and
 * theme is expected.
 */
package com.brinedor.zlive.screen.account;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.AppTheme;
import kotlin.jvm.functions.Function2;

final class PrimaryTextColorSetter extends Lambda implements Function2 {
    public static final PrimaryTextColorSetter INSTANCE;

    public final void applyTextColor(TextView view, AppTheme theme) {
        view.setTextColor(theme.getTextColor());
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The arguments are cast to their expected types, so a caller passing other types gets a
        // ClassCastException. The result is always Unit.
        this.applyTextColor((TextView)p1, (AppTheme)p2);
        return kotlin.Unit.INSTANCE;
    }

    static {
        PrimaryTextColorSetter instance = new PrimaryTextColorSetter();
        INSTANCE = instance;
    }

    PrimaryTextColorSetter() {
        // Passes arity 2 to the Kotlin Lambda base.
        super(2);
    }
}
