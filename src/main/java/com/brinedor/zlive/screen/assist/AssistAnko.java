package com.brinedor.zlive.screen.assist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinedor.zlive.ContextHelper;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.widget.DanmuView;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.O0000oO;
import org.jetbrains.anko.O000O0Oo;

/**
 * Builds the assist overlay. danmuView is set only after createView has run.
 */
public final class AssistAnko implements AnkoComponent<AssistScreen> {
  public DanmuView danmuView;

  // A frame layout holding one full-size danmu view, attached to the given context.
  @Override
  public View createView(AnkoContext<? extends AssistScreen> ui) {
    O0000oO factories = O0000oO.INSTANCE;
    View view = (View) Strings.createView(ui, 0, O0000oO.OOOoOO());
    O000O0Oo frame = (O000O0Oo) view;
    Context context = ContextHelper.wrapContext(ContextHelper.getContext(frame), 0);
    DanmuView danmu = new DanmuView(context);
    danmu.setId(R.id.danmu);
    // A parent that is neither a ViewGroup nor an AnkoContext cannot hold children, so it fails
    // with an AnkoException.
    if (frame instanceof ViewGroup) {
      frame.addView(danmu);
    } else {
      if (!(frame instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(frame, " is the wrong parent"));
      }
      frame.addView(danmu, null);
    }
    // Set after adding so it replaces the default params. -1 is MATCH_PARENT, so the view fills
    // both directions.
    danmu.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    danmuView = danmu;
    // The frame is attached to ui by the same rule, and ui.getView() is returned rather than the
    // frame.
    if (ui instanceof ViewGroup) {
      ((ViewGroup) ui).addView(view);
    } else {
      if (!(ui instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
      }
      ui.addView(view, null);
    }
    FrameLayout layout = (FrameLayout) view;
    return ui.getView();
  }

  /**
   * Throws rather than returning null if read before createView.
   */
  public final DanmuView getDanmuView() {
    DanmuView danmuView = this.danmuView;
    if (danmuView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("danmuView");
      throw null;
    }
    return danmuView;
  }

  public final void setDanmuView(DanmuView danmuView) {
    this.danmuView = danmuView;
  }
}
