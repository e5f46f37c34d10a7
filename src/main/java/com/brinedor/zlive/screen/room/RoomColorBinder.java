/*
 * Sets a TextView's background to the theme's primary color and its text to the theme's text
 * color, exposed as a stateless two-argument Kotlin function through one shared instance.
 */
package com.brinedor.zlive.screen.room;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.ThemeColors;

import kotlin.Unit;

final class RoomColorBinder extends Lambda implements Function2 {
    public static final RoomColorBinder INSTANCE = new RoomColorBinder();

    RoomColorBinder() {
        super(2);
    }

    public final void applyColors(TextView view, ThemeColors colors) {
        view.setBackgroundColor(colors.getPrimary());
        view.setTextColor(colors.getTextColor());
    }

    @Override
    public Object invoke(Object view, Object colors) {
        // Unchecked casts, so arguments of other types throw ClassCastException before any color
        // is set.
        this.applyColors((TextView) view, (ThemeColors) colors);
        return Unit.INSTANCE;
    }
}
