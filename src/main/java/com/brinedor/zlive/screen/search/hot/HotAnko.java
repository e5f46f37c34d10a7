/*
 * Builds the view for the hot search screen: one full-size, padded ZRecyclerView is added to the
 * Anko context and stored in recyclerView, so the fragment can attach its adapter and layout
 * manager to it afterwards.
 */
package com.brinedor.zlive.screen.search.hot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;
import com.brinedor.zlive.widget.ZRecyclerView;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

public final class HotAnko implements AnkoComponent<HotScreen> {

    /**
     * Null until createView runs, and replaced by a new list on each createView call.
     */
    public RecyclerView recyclerView;

    /**
     * Throws UninitializedPropertyAccessException if it is read before createView has stored the
     * list.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        } else {
            return recyclerView;
        }
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public View createView(AnkoContext<? extends HotScreen> ui) {
        Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0);
        ZRecyclerView zRecyclerView = new ZRecyclerView(context);
        // The list fills its parent in both directions.
        zRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        zRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 8dp padding on every side
        int padding = O000000o.dip(zRecyclerView.getContext(), 8);
        zRecyclerView.setPadding(padding, padding, padding, padding);
        // With clipping off, the padding stays as scrollable space and items can draw into it
        // instead of being cut off at the padding edge.
        zRecyclerView.setClipToPadding(false);
        zRecyclerView.setClipChildren(false);
        // A ViewGroup gets the list directly; otherwise, when ui is an AnkoContext, the list goes
        // through its addView with null layout params.
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(zRecyclerView);
        } else {
            if (!(ui instanceof AnkoContext)) {
                throw new AnkoException(Strings.stringPlus(ui, " is the wrong parent"));
            }

            ui.addView(zRecyclerView, null);
        }

        this.recyclerView = zRecyclerView;
        // Returns the context's root view rather than the list itself.
        return ui.getView();
    }
}
