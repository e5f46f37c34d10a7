/*
 * Builds the room CDN settings panel: a fixed title bar above a scrolling vertical area that holds
 * a vertical RadioGroup and, when Config allows the room-dialog ad, a banner ad below it.
 * createView creates each view, attaches it, then replaces its layout params, and attaches the
 * root to the Anko context last. The RadioGroup is created with no buttons and kept in group,
 * which getGroup returns; getGroup throws until createView has run.
 */
package com.brinedor.zlive.screen.room;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinedor.zlive.Config;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import com.brinedor.zlive.R;
import org.jetbrains.anko.support.v4._NestedScrollView;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.ad.BannerAdView;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RadioGroup;

public final class RoomCdnAnko implements AnkoComponent<RoomScreen> {
    /**
     * Null until createView stores the RadioGroup; getGroup throws instead of returning null.
     */
    public RadioGroup group;

    @Override
    public View createView(AnkoContext<? extends RoomScreen> ui) {
        View root = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout parent = (_LinearLayout) root;
        //  color
        ColorfulKt.colorful(parent, (l, colorful) -> {
            // The root background comes from colorful.getWindow() through a ColorfulKt.colorful
            // callback.
            l.setBackgroundColor(colorful.getWindow());
            return Unit.INSTANCE;
        });
        // title
        View title = (View) Strings.invokeOnView(parent, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView t = (TextView) title;
        t.setText(R.string.title_room_cdn_setting);
        // CENTER_VERTICAL keeps the title text in the middle of the bar, whose height is set to
        // O000000o.dip of 48 further down.
        t.setGravity(Gravity.CENTER_VERTICAL);
        O000000o.setTextAppearance(t, R.style.Text_Title);
        //  set elevation
        ViewExtKt.setSupportElevation(t, O000000o.dip(t.getContext(), 1));
        // Inside the callback the title takes the primary colour as its background and the primary
        // title colour for its text.
        ColorfulKt.colorful(t, (r, colorful) -> {
            r.setBackgroundColor(colorful.getPrimary());
            r.setTextColor(colorful.getTextPrimaryTitle());
            return Unit.INSTANCE;
        });
        // Only the horizontal padding changes: left and right become O000000o.dip of 8, while top
        // and bottom keep the values read back from the view.
        int titlePadding = O000000o.dip(t.getContext(), 8);
        t.setPadding(titlePadding, t.getPaddingTop(),
                titlePadding, t.getPaddingBottom());
        if (parent instanceof ViewGroup) {
            parent.addView(title);
        } else if (parent instanceof AnkoContext) {
            parent.addView(title, null);
        } else {
            throw new AnkoException(Strings.concatObjectString(parent, " is the wrong parent"));
        }
        // The title spans the full width with a height of O000000o.dip of 48.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(parent.getContext(), 48), t);
        View nestedScrollView = (View) Strings.invokeOnView(parent, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getNESTED_SCROLL_VIEW());
        _NestedScrollView nv = (_NestedScrollView) nestedScrollView;
        //  radio group
        View inner = (View) Strings.invokeOnView(nv, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout d = (_LinearLayout) inner;
        // Bottom padding of O000000o.dip of 32 leaves space after the last child at the end of the
        // scroll.
        O000000o.setBottomPadding(d, O000000o.dip(d.getContext(), 32));
        View widget = (View) Strings.invokeOnView(d, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRADIO_GROUP());
        ((_RadioGroup) widget).setOrientation(RadioGroup.VERTICAL);
        d.addView(widget);
        RadioGroup result = (RadioGroup) widget;
        // Declared as MarginLayoutParams but built as LinearLayout.LayoutParams, the type the
        // inner vertical layout uses for its children; the width spans the parent and the height
        // wraps the buttons.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left and right margins are equal, both O000000o.dip of 4.
        layoutParams.rightMargin = layoutParams.leftMargin = O000000o.dip(d.getContext(), 4);
        result.setLayoutParams(layoutParams);
        this.group = result;
        //  banner ad
        if (Config.INSTANCE.canShowAd("ad_show_room_dialog")) {
            // The context comes from the inner layout; wrapContextIfNeeded with theme 0 asks for
            // no theme wrapper, and ContextExtKt.findAct then supplies the activity the banner is
            // built with.
            Context context = AnkoInternals.getContext(d);
            context = AnkoInternals.wrapContextIfNeeded(context, 0);
            BannerAdView banner = new BannerAdView(ContextExtKt.findAct(context), "YOUR_BANNER_AD_PLACEMENT_ID");
            // Added after the radio group, so the banner sits below it; its full-width params
            // replace those assigned during addView.
            d.addView(banner);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            banner.setLayoutParams(bannerParams);
        }
        if (nv instanceof ViewGroup) {
            nv.addView(inner);
        } else if (nv instanceof AnkoContext) {
            nv.addView(inner, null);
        } else {
            throw new AnkoException(Strings.concatObjectString(nv, " is the wrong parent"));
        }
        // The scroll view is added with no explicit params, so it takes the parent's default
        // layout params.
        parent.addView(nestedScrollView);
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(root);
        } else if (ui instanceof AnkoContext) {
            ui.addView(root, null);
        } else {
            throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
        }
        return ui.getView();
    }

    /**
     * Returns group; while it is null, Intrinsics throws an uninitialized-property exception
     * naming "group", and throw null only satisfies the compiler's return check.
     */
    public final RadioGroup getGroup() {
        RadioGroup radioGroup = this.group;
        if (radioGroup != null) {
            return radioGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("group");
        throw null;
    }

    public final void setGroup(RadioGroup radioGroup) {
        this.group = radioGroup;
    }
}
