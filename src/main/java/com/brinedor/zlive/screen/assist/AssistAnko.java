/*
 * Builds the assist screen's view tree: a frame layout whose only child is a DanmuView sized to
 * fill it, attached through the AnkoContext. The DanmuView is kept in a public field so callers
 * can reach it once the view exists, and getDanmuView throws until createView or setDanmuView has
 * set it.
 */
package com.brinedor.zlive.screen.assist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.widget.DanmuView;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;

public final class AssistAnko implements AnkoComponent<AssistScreen> {
  /**
   * Null until createView or setDanmuView assigns it, so read it through getDanmuView to fail fast
   * on early access.
   */
  public DanmuView danmuView;

  // A frame layout holding one full-size danmu view, attached to the given context.
  @Override
  public View createView(AnkoContext<? extends AssistScreen> ui) {
    $$Anko$Factories$Sdk25ViewGroup factories = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
    View view = (View) Strings.createView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
    _FrameLayout frame = (_FrameLayout) view;
    // The child is built on the frame's own context, so both views share one context.
    Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(frame), 0);
    DanmuView danmu = new DanmuView(context);
    // A fixed id lets the danmu view be looked up from the finished tree.
    danmu.setId(R.id.danmu);
    if (frame instanceof ViewGroup) {
      frame.addView(danmu);
    } else {
      if (!(frame instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(frame, " is the wrong parent"));
      }
      frame.addView(danmu, null);
    }
    // Set after adding so it replaces the default params. The view fills both directions.
    danmu.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    danmuView = danmu;
    if (ui instanceof ViewGroup) {
      ((ViewGroup) ui).addView(view);
    } else {
      // A parent that is neither a ViewGroup nor an AnkoContext cannot take children, so an
      // AnkoException naming it is thrown.
      if (!(ui instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
      }
      ui.addView(view, null);
    }
    FrameLayout layout = (FrameLayout) view;
    // Returns the root view held by the AnkoContext after the frame was added to it.
    return ui.getView();
  }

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
