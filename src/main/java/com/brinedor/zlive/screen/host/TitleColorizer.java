package com.brinedor.zlive.screen.host;

import android.widget.TextView;

import com.brinedor.zlive.Function2;
import com.brinedor.zlive.LambdaBase;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

/**
 * Stateless shared instance. Arity 2 matches the (view, palette) pair it receives.
 */
final class TitleColorizer extends LambdaBase implements Function2 {
    public static final TitleColorizer INSTANCE;

    /**
     * Arguments other than a TextView and a Colorful throw ClassCastException.
     */
    @Override
    public Object invoke(Object view, Object colorful) {
        this.invoke((TextView) view, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(TextView view, Colorful colorful) {
        view.setTextColor(colorful.getTextPrimaryTitle());
    }

    TitleColorizer() {
        super(2);
    }

    static {
        TitleColorizer instance = new TitleColorizer();
        INSTANCE = instance;
    }
}
