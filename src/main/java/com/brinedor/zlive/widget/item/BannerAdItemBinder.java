/*
 * Supplies the list row for BannerAd feed items. onCreateAnko returns a BannerAdAnko, whose
 * createView builds one BannerAdView that fills the row's width and wraps its height, then
 * attaches it to the Anko parent. onBindAnko does nothing with the item, so every row keeps the
 * view built when it was created.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.anko.internals.AnkoInternals;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.ad.BannerAdView;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.widget.AnkoViewBinder;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class BannerAdItemBinder extends AnkoViewBinder<BannerAd, BannerAdItemBinder.BannerAdAnko> {
    @Override
    public void onBindAnko(AnkoViewBinder.AnkoViewHolder<BannerAdItemBinder.BannerAdAnko> holder, BannerAdItemBinder.BannerAdAnko ui, BannerAd banner) {

    }

    @Override
    public BannerAdItemBinder.BannerAdAnko onCreateAnko() {
        return new BannerAdItemBinder.BannerAdAnko();
    }
    public static final class BannerAdAnko implements AnkoComponent<ViewGroup> {

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            // With theme 0 the context is passed on as Anko gives it, without a theme wrapper.
            Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0);
            // The context goes through ContextExtKt.findAct before the banner view is made from
            // it.
            BannerAdView banner = new BannerAdView(ContextExtKt.findAct(context), "YOUR_BANNER_PLACEMENT_ID");
            // MATCH_PARENT width spans the row, and WRAP_CONTENT height takes only what the banner
            // measures.
            banner.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            // attach the banner to its parent
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(banner);
            } else {
                // A parent that is neither a ViewGroup nor an AnkoContext cannot hold the banner,
                // so it is rejected with an AnkoException that names it.
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
                }
                ui.addView(banner, null);
            }
            // The result is the root view the AnkoContext holds after the add, not the banner
            // itself.
            return ui.getView();
        }

    }
}
