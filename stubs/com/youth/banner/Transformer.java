// Stand-in for Transformer of Banner (com.youth.banner): no package registry serves it. Written
// from the app's calls: the names of the page animations; each is a plain slide here.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

/**
 * Every name points to DefaultTransformer, so each choice gives the same plain slide, whereas the
 * library gives each name its own transformer class.
 */
public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
    public static Class<? extends PageTransformer> Accordion = DefaultTransformer.class;
    public static Class<? extends PageTransformer> BackgroundToForeground = DefaultTransformer.class;
    public static Class<? extends PageTransformer> ForegroundToBackground = DefaultTransformer.class;
    public static Class<? extends PageTransformer> CubeIn = DefaultTransformer.class;
    public static Class<? extends PageTransformer> CubeOut = DefaultTransformer.class;
    public static Class<? extends PageTransformer> DepthPage = DefaultTransformer.class;
    public static Class<? extends PageTransformer> FlipHorizontal = DefaultTransformer.class;
    public static Class<? extends PageTransformer> FlipVertical = DefaultTransformer.class;
    public static Class<? extends PageTransformer> RotateDown = DefaultTransformer.class;
    public static Class<? extends PageTransformer> RotateUp = DefaultTransformer.class;
    public static Class<? extends PageTransformer> ScaleInOut = DefaultTransformer.class;
    public static Class<? extends PageTransformer> Stack = DefaultTransformer.class;
    public static Class<? extends PageTransformer> Tablet = DefaultTransformer.class;
    public static Class<? extends PageTransformer> ZoomIn = DefaultTransformer.class;
    public static Class<? extends PageTransformer> ZoomOutSlide = DefaultTransformer.class;
}
