/*
 * Preloads a fixed set of icon and background drawables through AppCompatResources and keeps them
 * in a static set, so they stay referenced for as long as the class is loaded. Callers use the
 * INSTANCE singleton and call load(), which passes each resource id through loadDrawable into the
 * shared holder set.
 */
package com.brinedor.zlive.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;

import java.util.HashSet;

/**
 * Drawable缓存帮助类
 */
public final class DrawableCache {
  public static final DrawableCache INSTANCE;

  private static final ZApp ctx = ZApp.Companion.get();
  private static final HashSet<Drawable> holder;

  private DrawableCache() {
  }

  private final Drawable loadDrawable(@DrawableRes int resId) {
    // A drawable that cannot be resolved makes this fail with a NullPointerException instead of
    // storing null in the holder.
    Drawable drawable = AppCompatResources.getDrawable(ZApp.Companion.get(), resId);
    if (drawable == null) {
      Intrinsics.throwNpe();
    }

    return drawable;
  }

  static {
    DrawableCache instance = new DrawableCache();
    INSTANCE = instance;
    // The holder set is static, so every load() call adds into the same collection.
    holder = new HashSet();
  }

  private final void holderResources(int... resIds) {
    int[] ids = resIds;
    int i = 0;

    for (int count = resIds.length; i < count; ++i) {
      int resId = ids[i];
      Drawable drawable = INSTANCE.loadDrawable(resId);
      holder.add(drawable);
    }

  }

  public final void load() {
    this.holderResources(R.drawable.ic_cast, R.drawable.ic_refresh, R.drawable.ic_cast, R.drawable.ic_share, R.drawable.ic_slider, R.drawable.ic_close, R.drawable.ic_danmu_disabled, R.drawable.ic_danmu_enabled, R.drawable.ic_web, R.drawable.ic_arrow_down, R.drawable.ic_fullscreen, R.drawable.ic_fullscreen_exit, R.drawable.ic_locked, R.drawable.ic_unlock, R.drawable.ic_danmu_settings, R.drawable.bg_btn_border_thin, R.drawable.bg_player_top_bar, R.drawable.bg_player_bottom_bar, R.drawable.bg_btn_border, R.drawable.bottom_ascending_gradient);
  }
}
