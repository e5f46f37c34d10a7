/*
 * A stateless two-argument function that sets an Anko _LinearLayout's background to the theme's
 * background color. One shared INSTANCE is enough. invoke casts its arguments, so any other
 * argument types fail with ClassCastException.
 */
package com.brinedor.zlive.screen.room;

import com.brinedor.zlive.AppTheme;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.anko._LinearLayout;

final class BackgroundColorSetter extends Lambda implements Function2 {
    public static final BackgroundColorSetter INSTANCE = new BackgroundColorSetter();

    public final void applyBackground(_LinearLayout root, AppTheme theme) {
        root.setBackgroundColor(theme.getBackground());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyBackground((_LinearLayout) obj, (AppTheme) obj2);
        return kotlin.Unit.INSTANCE;
    }

    BackgroundColorSetter() {
        super(2);
    }
}
