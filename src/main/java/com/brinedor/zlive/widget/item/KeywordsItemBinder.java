/*
 * Binds a Keywords item as a wrapping row of tappable keyword chips. onCreateAnko gives each
 * holder a KeywordsAnko, whose createView builds one flexbox and keeps it. onBindAnko clears that
 * flexbox and adds one TextView per keyword, styled through KeywordColorLambda and wired to the
 * listener. The flexbox field is the only state shared between the two calls, so createView must
 * run before binding.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.TextView;

import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.Keywords;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget._FlexboxLayout;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;

public final class KeywordsItemBinder extends AnkoViewBinder<Keywords, KeywordsItemBinder.KeywordsAnko> {
    /**
     * Receives the tapped chip's keyword string.
     */
    final Function1<String, Unit> listener;

    public KeywordsItemBinder(Function1<? super String, Unit> listener) {
        this.listener = (Function1<String, Unit>) listener;
    }

    @Override
    public void onBindAnko(AnkoViewBinder.AnkoViewHolder<KeywordsAnko> holder,
            KeywordsAnko anko, Keywords item) {

        // Clears the chips of whatever item this recycled holder showed before; without this,
        // chips would pile up across binds. An empty keyword list leaves the box empty.
        anko.getFlexbox().removeAllViews();
        for (final String keyword : item.getKeywords()) {
            FlexboxLayout flexbox = anko.getFlexbox();
            // Each chip is created through a delegate ViewManager for the flexbox and is attached
            // at the end of the loop body.
            ViewManager manager = AnkoContext.Companion.createDelegate(flexbox);
            View view = Strings.createView(manager, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView keywordView = (TextView) view;
            // The base text style comes from R.style.Text_Secondary; KeywordColorLambda then sets
            // the colors.
            O000000o.setTextAppearance(keywordView, R.style.Text_Secondary);
            keywordView.setGravity(Gravity.CENTER);
            keywordView.setText(keyword);
            ColorfulKt.colorful(keywordView, KeywordColorLambda.INSTANCE);
            // The listener captures this iteration's keyword, so each chip reports its own text;
            // duplicate keywords give duplicate chips that report the same string.
            keywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.invoke(keyword);
                }
            });
            // Chip height is fixed at O000000o.dip(…, 28) while the width wraps the text; bottom
            // and left margins of dip(8) space the chips within a line and between lines.
            int height = O000000o.dip(keywordView.getContext(), 28);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.bottomMargin = O000000o.dip(keywordView.getContext(), 8);
            params.leftMargin = O000000o.dip(keywordView.getContext(), 8);
            // A chip aligns to the start of its line rather than stretching.
            params.setAlignSelf(AlignSelf.FLEX_START);
            keywordView.setLayoutParams(params);
            // Attaches the chip directly if the delegate is a ViewGroup; otherwise it goes through
            // ViewManager.addView with null params.
            if (manager instanceof ViewGroup) {
                ((ViewGroup) manager).addView(view);
            } else {
                manager.addView(view, null);
            }
        }
    }

    @Override
    public KeywordsAnko onCreateAnko() {
        return new KeywordsAnko();
    }


    /**
     * Holds the single flexbox; getFlexbox throws UninitializedPropertyAccessException until
     * createView assigns it.
     */
    public static final class KeywordsAnko implements AnkoComponent<ViewGroup> {
        public FlexboxLayout flexbox;

        public final FlexboxLayout getFlexbox() {
            FlexboxLayout flexbox = this.flexbox;
            if (flexbox == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flexbox");
                throw null;
            }

            return flexbox;
        }

        public final void setFlexbox(FlexboxLayout flexbox) {
            this.flexbox = flexbox;
        }

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            // The layout is built by hand, so the context comes from ui and is wrapped with 0 as
            // the theme.
            Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0);
            _FlexboxLayout layout = new _FlexboxLayout(context);
            layout.setId(R.id.keywords);
            // Chips that do not fit move to a new line and never shrink or clip.
            layout.setFlexWrap(FlexWrap.WRAP);
            // Full width; the height grows with the number of chip lines.
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(layout);
            } else {
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.withSuffix(ui, " is the wrong parent"));
                }
                ui.addView(layout, null);
            }
            // Assigned after attachment; onBindAnko reads it through getFlexbox.
            this.flexbox = layout;
            return ui.getView();
        }
    }
}
