/*
 * Builds the history screen's views in code: a vertical layout filling its parent, holding a
 * primary toolbar with raised elevation, then the owner's default list. The toolbar is kept so
 * HistoryFragment can make it the activity's action bar.
 */
package com.brinedor.zlive.screen.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.brinedor.zlive.Strings;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.ComponentsKt;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;

public final class HistoryAnko implements AnkoComponent<HistoryScreen> {
  /**
   * Stays null until createView runs, so getToolbar must be called after the view is built.
   */
  private Toolbar toolbar;
  @Override public View createView(AnkoContext<? extends HistoryScreen> manager) {
    _LinearLayout view = (_LinearLayout) Strings.invokeOnView(manager, 0, $$Anko$Factories$CustomViews
        .INSTANCE.getVERTICAL_LAYOUT_FACTORY());
    // The container fills its parent in both directions.
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    toolbar = ComponentsKt.primaryToolbar(view, manager.getOwner(), (t) -> {
      ViewExtKt.setSupportElevation(t, ViewExtKt.getTOOLBAR_ELEVATION());
      return Unit.INSTANCE;
    });
    // The toolbar matches the parent's width, and its height is O000000o.dip of 48 for this
    // context.
    Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(view.getContext(), 48), toolbar);
    manager.getOwner().defaultListView(view, (recyclerView)->Unit.INSTANCE);
    // Attaches the finished layout to the context before its root view is returned.
    if(manager instanceof ViewGroup) ((ViewGroup) manager).addView(view);
    else manager.addView(view, null);
    return manager.getView();
  }

  public final Toolbar getToolbar() {
    return this.toolbar;
  }

  public final void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }
}
