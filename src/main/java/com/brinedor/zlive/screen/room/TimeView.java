/*
 * Shows the current time as hours and minutes, refreshing at each minute boundary while the view
 * is attached to a window. Attaching posts the refresh task to the UI handler, each run of the
 * task reposts itself, and detaching removes it.
 */
package com.brinedor.zlive.screen.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brinedor.zlive.ext.HandlerExtKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeView extends AppCompatTextView {
    /**
     * A 24-hour pattern, using the default locale as it stood when the view was constructed.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final Runnable schedule = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            TimeView.this.setText(TimeView.this.format.format(new Date(now)));
            // wait until the start of the next minute
            long delay = 60000 - now % 60000;
            HandlerExtKt.getUiHandler().postDelayed(this, delay);
        }
    };

    public TimeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public TimeView(Context context) {
        this(context, null, 0);
    }

    public TimeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending post ends the self-posting chain, so the handler no longer holds on
        // to a detached view.
        HandlerExtKt.getUiHandler().removeCallbacks(this.schedule);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HandlerExtKt.getUiHandler().post(this.schedule);
    }
}
