/*
 * Click listener for PayQRAnko's report-paid button: on every click it casts the stored
 * AnkoContext's owner to ActiveScreen and calls its onClickReportPaid.
 */
package com.brinedor.zlive.screen.active;

import android.view.View;

import org.jetbrains.anko.AnkoContext;

final class PayQRAnko$createView$$inlined$apply$lambda$1 implements View.OnClickListener {
    final AnkoContext $this_apply$inlined;
    final PayQRAnko this$0;

    @Override
    public final void onClick(View view) {
        ((ActiveScreen) $this_apply$inlined.getOwner()).onClickReportPaid();
    }

    PayQRAnko$createView$$inlined$apply$lambda$1(AnkoContext ui, PayQRAnko anko) {
        $this_apply$inlined = ui;
        this$0 = anko;
    }
}
