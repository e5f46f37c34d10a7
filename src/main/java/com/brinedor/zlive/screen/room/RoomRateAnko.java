/*
 * Builds the room rate settings panel as an Anko view tree. A vertical root holds a fixed-height
 * title bar and a nested scroll view. The scroll view's vertical content holds a radio group and,
 * when configuration allows, a banner ad. The root and title get their colours from colorful
 * callbacks instead of fixed values. createView stores the radio group in group, so getGroup
 * returns a value only after createView has run.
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
import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import org.jetbrains.anko.support.v4._NestedScrollView;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ad.BannerAdView;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._RadioGroup;
import org.jetbrains.anko._LinearLayout;

import kotlin.Unit;

public final class RoomRateAnko implements AnkoComponent<RoomScreen> {
    public RadioGroup group;

    /**
     * Returns the radio group created in createView. Before that the field is null, and the Kotlin
     * intrinsic throws UninitializedPropertyAccessException naming group. The throw null line is
     * never reached; it only ends the path that would otherwise have no return value.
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

    @Override
    public View createView(AnkoContext<? extends RoomScreen> ui) {
        // The root is created through ui, but it is attached to ui only at the end, after all its
        // children are in place.
        View rootView = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout root = (_LinearLayout) rootView;
        // The lambdas return Unit.INSTANCE because they fill the place of Kotlin functions that
        // return Unit.
        ColorfulKt.colorful(root, (layout, colorful) -> {
            layout.setBackgroundColor(colorful.getWindow());
            return Unit.INSTANCE;
        });
        View titleView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView title = (TextView) titleView;
        title.setText(R.string.title_room_rate_setting);
        // The title text is centred vertically in its fixed-height bar.
        title.setGravity(Gravity.CENTER_VERTICAL);
        O000000o.setTextAppearance(title, R.style.Text_Title);
        ViewExtKt.setSupportElevation(title, O000000o.dip(title.getContext(), 1));
        ColorfulKt.colorful(title, (view, colorful) -> {
            view.setBackgroundColor(colorful.getPrimary());
            view.setTextColor(colorful.getTextPrimaryTitle());
            return Unit.INSTANCE;
        });
        // The same value is used for left and right padding, while the title keeps its existing
        // top and bottom padding.
        int i = O000000o.dip(title.getContext(), 8);
        title.setPadding(i, title.getPaddingTop(), i, title.getPaddingBottom());
        if (root instanceof ViewGroup) {
            root.addView(titleView);
        } else {
            if (!(root instanceof AnkoContext)) {
                throw new AnkoException(Strings.concatObjectString(root, " is the wrong parent"));
            }
            root.addView(titleView, null);
        }
        // The title spans the full width.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(root.getContext(), 48), title);
        // The scroll view is built under root now, but it is added to root only after its content
        // is complete.
        View scrollView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getNESTED_SCROLL_VIEW());
        _NestedScrollView sc = (_NestedScrollView) scrollView;
        View contentView = (View) Strings.invokeOnView(sc, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout content = (_LinearLayout) contentView;
        O000000o.setBottomPadding(content, O000000o.dip(content.getContext(), 32));
        // The radio group is attached to content first. The params set a few lines below then
        // replace whatever layout params that attach gave it.
        View radioView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRADIO_GROUP());
        ((_RadioGroup) radioView).setOrientation(LinearLayout.VERTICAL);
        content.addView(radioView);
        RadioGroup radioGroup = (RadioGroup) radioView;
        // Full width and wrap-content height, with equal left and right margins.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = params.leftMargin = O000000o.dip(content.getContext(), 4);
        radioGroup.setLayoutParams(params);
        // Keeping this reference is what lets getGroup work once the view has been built.
        this.group = radioGroup;
        // The banner is added to content after the radio group, so in this vertical layout it sits
        // below the options. When canShowAd returns false, nothing is added and the content holds
        // only the group.
        if (Config.INSTANCE.canShowAd("ad_show_room_dialog")) {
            Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(content), 0);
            View adView = new BannerAdView(ContextExtKt.findAct(context), "YOUR_BANNER_PLACEMENT_ID");
            content.addView(adView);
            adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (sc instanceof ViewGroup) {
            sc.addView(contentView);
        } else {
            if (!(sc instanceof AnkoContext)) {
                throw new AnkoException(Strings.concatObjectString(sc, " is the wrong parent"));
            }
            sc.addView(contentView, null);
        }
        root.addView(scrollView);
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(rootView);
        } else {
            if (!(ui instanceof AnkoContext)) {
                throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
            }
            ui.addView(rootView, null);
        }
        // The value returned is whatever ui holds as its view, which by this point has rootView
        // attached.
        return ui.getView();
    }
}
