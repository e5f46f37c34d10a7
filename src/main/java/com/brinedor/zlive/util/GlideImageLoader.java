/*
 * Adapts Glide to the banner library's ImageLoader, loading whatever image source the banner
 * passes straight into the given ImageView.
 */
package com.brinedor.zlive.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public final class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object image, ImageView imageView) {
        Glide.with(context).load(image).into(imageView);
    }
}
