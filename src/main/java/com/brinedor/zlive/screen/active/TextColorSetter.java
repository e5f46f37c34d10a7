package com.brinedor.zlive.screen.active;

import android.widget.TextView;

import com.brinedor.zlive.AppTheme;
import com.brinedor.zlive.FunctionBase;
import com.brinedor.zlive.TwoArgFunction;

/**
 * Stateless shared callback that gives a TextView the theme's primary text colour.
 */
final class TextColorSetter extends FunctionBase implements TwoArgFunction {
    public static final TextColorSetter INSTANCE = new TextColorSetter();

    public final void applyTextColor(TextView textView, AppTheme theme) {
        textView.setTextColor(theme.getTextPrimary());
    }

    /**
     * The arguments are cast without checks, so they must be a TextView and an AppTheme, in that
     * order.
     */
    @Override
    public Object invoke(Object view, Object theme) {
        applyTextColor((TextView) view, (AppTheme) theme);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The constructor argument matches the two parameters of invoke.
     */
    TextColorSetter() {
        super(2);
    }
}
