/*
 * Final ViewGroup whose layout method throws AbstractMethodError and whose only constructor passes
 * a null Context to ViewGroup; it also nests an abstract listener for page scroll, selection and
 * scroll-state callbacks.
 */
package com.brinedor.zlive;

import android.view.ViewGroup;

import androidx.annotation.Px;

public final class PagerView extends ViewGroup {

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        throw new AbstractMethodError();
    }

    protected PagerView() {
        super(null);
    }

    public abstract static class OnPageChangeListener {

        public abstract void onPageScrolled(
                int position, float positionOffset, @Px int positionOffsetPixels);

        public abstract void onPageSelected(int position);

        public abstract void onPageScrollStateChanged(int state);
    }
}
