/*
 * A stateless two-argument function that sets an Anko _LinearLayout's background to the theme's
 * window color, unlike BackgroundColorSetter, which uses the background color. One shared INSTANCE
 * is enough. invoke casts both arguments before applying the color.
 */
package com.brinedor.zlive.screen.room;

import com.brinedor.zlive.AppTheme;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.anko._LinearLayout;

final class WindowBackgroundSetter extends Lambda implements Function2 {
    public static final WindowBackgroundSetter INSTANCE = new WindowBackgroundSetter();

    public final void applyBackground(_LinearLayout root, AppTheme theme) {
        root.setBackgroundColor(theme.getWindow());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyBackground((_LinearLayout) obj, (AppTheme) obj2);
        return kotlin.Unit.INSTANCE;
    }

    WindowBackgroundSetter() {
        super(2);
    }
}
