/*
 * Binds one BlockedSite to a SimpleItemAnko row. The site's name goes into the title, the
 * indicator is visible only while the site is blocked, and a tap on the row hands the site to the
 * callback given at construction.
 */
package com.brinedor.zlive.screen.blocked.site;

import android.view.View;

import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.anko.SimpleItemAnko;

import kotlin.Unit;

public final class BlockedSiteItemBinder extends AnkoViewBinder<BlockedSite, SimpleItemAnko> {
    private final Function1<BlockedSite, Unit> callback;

    @Override
    public SimpleItemAnko onCreateAnko() {
        return new SimpleItemAnko(false);
    }

    public BlockedSiteItemBinder(Function1<? super BlockedSite, Unit> function1) {
        this.callback = (Function1<BlockedSite, Unit>) function1;
    }

    public void onBindAnko(AnkoViewBinder.AnkoViewHolder<SimpleItemAnko> ankoViewHolder, SimpleItemAnko simpleItemAnko, final BlockedSite blockedSite) {
        simpleItemAnko.getTitle().setText(blockedSite.getSite().getName());
        ViewExtKt.setVisible(simpleItemAnko.getIndicator(), blockedSite.getBlocked());
        View view = ankoViewHolder.itemView;
        // The listener is replaced on every bind, so a recycled row view always reports the site
        // it currently shows, not one it held earlier.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                callback.invoke(blockedSite);
            }
        });
    }
}
