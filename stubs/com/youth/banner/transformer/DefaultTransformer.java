// Stand-in for the page transformers of Banner (com.youth.banner): no package registry serves it.
// Every animation the app names slides the pages plainly.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    }
}
