/*
 * Builds the picture-in-picture view tree for a PIPScreen owner: a minimized DragLayout holds a
 * mini PlayerView, and on top of the player sit a full-size hidden message TextView and a small
 * close button in the top end corner. createView assembles the tree and stores the player, the
 * message and the drag layout in the public fields through their setters. It then attaches the
 * drag layout to the manager and returns the manager's view. Each getter throws
 * UninitializedPropertyAccessException until createView has stored its view, so read them only
 * after createView has run. Clicks on the close button go to the owner's onClickClose.
 */
package com.brinedor.zlive.screen.pip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.DragLayout;
import com.brinedor.zlive.widget.PlayerView;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

public final class PIPAnko implements AnkoComponent<PIPScreen> {
    /**
     * The three fields stay null until createView assigns them through the setters, and the
     * getters below refuse to return them while null.
     */
    public PlayerView playerView;
    public TextView endMsg;
    public DragLayout dragLayout;

    @Override
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public View createView(AnkoContext<? extends PIPScreen> manager) {
        Context c = AnkoInternals.getContext(manager);
        // Every view is built on a context passed through AnkoInternals.wrapContextIfNeeded with
        // theme argument 0. The player takes its context from the drag layout, so both views share
        // it.
        DragLayout dragLayout = new DragLayout(AnkoInternals.wrapContextIfNeeded(c, 0));
        dragLayout.setMinimized(true);
        PlayerView v2 = new PlayerView(
                AnkoInternals.wrapContextIfNeeded(
                        AnkoInternals.getContext(dragLayout), 0));
        // The fixed id lets other code find the player with findViewById(R.id.video_player).
        v2.setId(R.id.video_player);
        v2.reset();
        v2.setMini(true);
        $$Anko$Factories$Sdk25View anko = $$Anko$Factories$Sdk25View.INSTANCE;
        // The message view comes from Strings.invokeOnView with the player and the TEXT_VIEW
        // factory, and it is added to the player explicitly further down.
        TextView tv = (TextView) Strings
                .invokeOnView(v2, 0,
                        $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        // The message covers the whole player.
        tv.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The background is the literal 2281701376L narrowed to int. The text colour -1 has every
        // ARGB bit set, which is opaque white.
        tv.setBackgroundColor((int) 2281701376L);
        tv.setTextColor(-1);
        tv.setTextSize(16f);
        tv.setGravity(Gravity.CENTER);
        // The message stays hidden and takes no space until something shows it.
        tv.setVisibility(View.GONE);
        v2.addView(tv);
        // Stored so the owner can reach the hidden message through getEndMsg. Nothing in this
        // method makes it visible.
        setEndMsg(tv);
        $$Anko$Factories$Sdk25View anko2 = $$Anko$Factories$Sdk25View.INSTANCE;
        ImageButton closeBtn = (ImageButton) Strings
                .invokeOnView(v2, 0,
                        $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_BUTTON());
        closeBtn.setImageResource(R.drawable.ic_close);
        // The background comes from the theme's selectableItemBackgroundBorderless attribute,
        // resolved by ContextExtKt.attrRes on the button's own context.
        closeBtn.setBackgroundResource(ContextExtKt
                .attrRes(closeBtn.getContext(),
                        R.attr.selectableItemBackgroundBorderless));
        ViewExtKt.setSupportElevation(closeBtn,
                O000000o.dip(closeBtn.getContext(), 4));
        int pad = O000000o.dip(closeBtn.getContext(), 6);
        closeBtn.setPadding(pad, pad, pad, pad);
        closeBtn.setScaleType(
                ImageView.ScaleType.CENTER_INSIDE);
        // The owner is read from the manager inside onClick, so it is looked up at click time and
        // not when the view is built.
        closeBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(
                            View it) {
                        manager.getOwner()
                                .onClickClose();
                    }
                });
        v2.addView(closeBtn);
        // These params replace the defaults the button got from addView. The 28 by 28 goes through
        // O000000o.dip, as do the 4 and 6 above.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                O000000o.dip(v2.getContext(), 28),
                O000000o.dip(v2.getContext(), 28));
        // TOP | END pins the button to the top corner on the layout's end side: the right in
        // left-to-right layouts and the left in right-to-left ones.
        lp.gravity = Gravity.TOP | Gravity.END;
        closeBtn.setLayoutParams(lp);
        // The player goes into the drag layout only after its message and button children are in
        // place.
        dragLayout.addView(v2);
        setPlayerView(v2);
        // A ViewGroup manager takes the drag layout directly. Any other manager must be an
        // AnkoContext, which gets it through addView with null layout params; anything else throws
        // AnkoException with the manager's text.
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(dragLayout);
        } else {
            if (!(manager instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(manager, " is the wrong parent"));
            }
            manager.addView(dragLayout, null);
        }
        // The drag layout is stored only after it is attached, so getDragLayout keeps throwing
        // until createView reaches this point.
        setDragLayout(dragLayout);
        // Returns the manager's root view, not the drag layout.
        return manager.getView();
    }

    /**
     * Returns the stored view, or throws UninitializedPropertyAccessException naming the field
     * when it is unset. The throw null after that call only gives Java a terminating statement;
     * the other two getters follow the same pattern.
     */
    public final DragLayout getDragLayout() {
        DragLayout dragLayout = this.dragLayout;
        if (dragLayout != null) {
            return dragLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dragLayout");
        throw null;
    }

    public final TextView getEndMsg() {
        TextView textView = this.endMsg;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endMsg");
        throw null;
    }

    public final PlayerView getPlayerView() {
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            return playerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playerView");
        throw null;
    }

    public final void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    public final void setEndMsg(TextView textView) {
        this.endMsg = textView;
    }

    public final void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }
}
