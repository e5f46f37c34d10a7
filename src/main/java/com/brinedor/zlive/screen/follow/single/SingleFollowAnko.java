/*
 * Builds the follow screen's view tree: a vertical linear layout holding a toolbar and the owner's
 * default list, attached to the Anko context whose view is then returned. The toolbar is kept in a
 * field, so createView must run before getToolbar is read. The list's divider decoration is
 * re-coloured each time the colour scheme reports a change.
 */
package com.brinedor.zlive.screen.follow.single;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.widget.ComponentsKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.widget.SimpleDividerDecoration;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;

public final class SingleFollowAnko implements AnkoComponent<SingleFollowScreen> {
  public Toolbar toolbar;

  @Override
  public View createView(AnkoContext<? extends SingleFollowScreen> viewManager) {
    // The root comes from the vertical-layout factory and is cast to _LinearLayout below, so that
    // factory has to produce that type or the cast throws.
    View ui = (View) Strings.invokeOnView(viewManager, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());

    _LinearLayout root = (_LinearLayout) ui;
    // The root fills its parent.
    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    Toolbar toolbar = ComponentsKt.primaryToolbar(root, viewManager.getOwner(),
        (Toolbar it) -> {
          ViewExtKt.setSupportElevation(it, ViewExtKt.getTOOLBAR_ELEVATION());
          return Unit.INSTANCE;
        });
    // The toolbar gets full width and a fixed height derived from 48 via O000000o.dip.
    Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(root.getContext(), 48), toolbar);
    // Stored so the fragment can later fetch this toolbar through getToolbar and make it the
    // action bar.
    this.toolbar = toolbar;

    viewManager.getOwner().defaultListView(root, (RecyclerView it) -> {
      // The decoration starts with a null divider and only gets a real one from the colorful
      // callback below.
      SimpleDividerDecoration decoration = new SimpleDividerDecoration(null);
      it.addItemDecoration(decoration);
      // keep the divider in sync with the current color scheme
      ColorfulKt.colorful(it, (RecyclerView view, Colorful colorful) -> {
        decoration.setDivider(colorful.getDivider());
        // The decorations are redrawn so the new divider colour shows at once, without waiting for
        // a data change.
        view.invalidateItemDecorations();
        return Unit.INSTANCE;
      });
      return Unit.INSTANCE;
    });
    if (viewManager instanceof ViewGroup) {
      ((ViewGroup) viewManager).addView(ui);
    } else {
      viewManager.addView(ui, null);
    }
    LinearLayout view = root;
    // The context's view is returned, not ui itself.
    return viewManager.getView();
  }

  public final Toolbar getToolbar() {
    Toolbar toolbar = this.toolbar;
    // Until createView assigns the field, reading it makes Kotlin's Intrinsics throw
    // UninitializedPropertyAccessException naming "toolbar", so the throw null after it is never
    // reached.
    if (toolbar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbar");
      throw null;
    }
    return toolbar;
  }

  public final void setToolbar(Toolbar mToolbar) {
    this.toolbar = mToolbar;
  }
}
