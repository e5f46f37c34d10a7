/*
 * Bottom sheet dialog whose content view is built once, in the constructor, by an Anko component
 * given the owner; the component is kept for callers through getAnko.
 */
package com.brinedor.zlive.widget;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

public final class AnkoBottomSheetDialog<Owner, Anko extends AnkoComponent<? super Owner>> extends BottomSheetDialog {
    private final Anko anko;

    public AnkoBottomSheetDialog(Context context, Anko anko, Owner owner) {
        super(context, 0);
        this.anko = anko;
        // The false argument creates the context without letting Anko set the content view itself.
        setContentView(this.anko.createView(AnkoContext.Companion.create(context, owner, false)));
    }

    public final Anko getAnko() {
        return this.anko;
    }
}
