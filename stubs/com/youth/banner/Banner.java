// Stand-in for Banner of Banner (com.youth.banner): no package registry serves it. Written from
// the app's calls: a pager of images put in place by the given ImageLoader, with an optional title
// line (style 5), turning pages by itself every delay while auto play is on, and telling the
// listener which page was clicked.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a ViewPager of images with a title line at the bottom and turns pages on a timer while
 * auto play is on. Unlike the library, it draws no indicator of any style, keeps no padding pages
 * for looping and does not pause auto play while touched.
 */
public class Banner extends FrameLayout {
    private static final int STYLE_TITLE = 5;

    private final ViewPager pager;
    private final TextView titleView;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    /**
     * This value is stored but never read, since no indicator is drawn.
     */
    private int indicatorGravity = Gravity.CENTER;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1 && autoPlay) {
                // From the last page, this scrolls back across every page to the first, where the
                // library moves on into a copy of the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x44000000);
        titleView.setSingleLine(true);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            pager.setPageTransformer(true, null);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pager.setAdapter(new ImagesAdapter());
        showTitle(0);
        removeCallbacks(turnPage);
        if (autoPlay) {
            postDelayed(turnPage, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void showTitle(int position) {
        // Only style 5 shows a title, and without the dots the library adds for that style; every
        // other style shows nothing here.
        boolean shown = bannerStyle == STYLE_TITLE && position < titles.size();
        titleView.setVisibility(shown ? VISIBLE : GONE);
        titleView.setText(shown ? titles.get(position) : null);
    }

    private final class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = imageLoader != null
                    ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
