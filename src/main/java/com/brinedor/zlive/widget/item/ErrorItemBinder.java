/*
 * Shows a Throwable in a list as an error item: a centred column holding an image, the error
 * message and two buttons. ErrorAnko.createView builds the views once and keeps the text and both
 * buttons in fields. onBindAnko then fills in the message from ErrorMessage.from and wires the
 * buttons: retry calls the presenter's refresh and donate opens ActiveActivity. The getters throw
 * until createView has stored the views, so createView must run before any bind.
 */
package com.brinedor.zlive.widget.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.ErrorMessage;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.screen.Presenter;
import com.brinedor.zlive.screen.Screen;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.widget.AnkoViewBinder;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

/**
 * Binds Throwable items; S is the screen type of the presenter whose refresh the retry button
 * calls.
 */
public final class ErrorItemBinder<S extends Screen> extends AnkoViewBinder<Throwable, ErrorItemBinder.ErrorAnko> {
    /**
     * One presenter serves every item this binder binds; each retry tap calls refresh on it.
     */
    private final Presenter<S> presenter;

    @Override
    public ErrorAnko onCreateAnko() {
        return new ErrorAnko();
    }

    @Override
    public void onBindAnko(final AnkoViewHolder<ErrorAnko> holder, ErrorAnko anko, Throwable item) {
        // The listeners are set again on every bind, replacing any listener an earlier bind put on
        // the same buttons.
        anko.getRetryBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                presenter.refresh();
            }
        });
        // The Throwable is turned into an ErrorMessage and its msg is shown; which text results
        // depends entirely on ErrorMessage.from.
        ErrorMessage err = ErrorMessage.Companion.from(item);
        anko.getMessage().setText(err.getMsg());
        anko.getPayBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The context is read from the holder's item view at click time, so the listener
                // keeps the holder rather than a context.
                ActiveActivity.Companion.navTo(holder.itemView.getContext());
            }
        });
    }

    /**
     * The presenter is stored with an unchecked cast from Presenter<? extends S> to Presenter<S>;
     * the binder only ever calls refresh on it.
     */
    public ErrorItemBinder(Presenter<? extends S> presenter) {
        this.presenter = (Presenter<S>) (Presenter) presenter;
    }

    /**
     * Builds the error layout and exposes message, payBtn and retryBtn; these public fields stay
     * null until createView sets them.
     */
    public static final class ErrorAnko implements AnkoComponent<ViewGroup> {
        public TextView message;
        public Button payBtn;
        public Button retryBtn;

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            $$Anko$Factories$CustomViews factory = $$Anko$Factories$CustomViews.INSTANCE;
            // Creates the vertical column through Strings.invokeOnView; it is attached to ui only
            // at the end, after all of its children are added.
            View root = (View) Strings.invokeOnView(ui, 0, factory.getVERTICAL_LAYOUT_FACTORY());
            _LinearLayout layout = (_LinearLayout) root;
            // The column fills its parent.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);
            $$Anko$Factories$Sdk25View viewFactory = $$Anko$Factories$Sdk25View.INSTANCE;
            View imageRoot = (View) Strings.invokeOnView(layout, 0, viewFactory.getIMAGE_VIEW());
            ImageView imageView = (ImageView) imageRoot;
            imageView.setImageResource(R.drawable.emoji_tired);

            // The order of the addView calls fixes the top-to-bottom order: image, message,
            // donate, then retry.
            layout.addView(imageRoot);
            // The image gets a fixed square size: 192 in each direction, passed through
            // O000000o.dip with the layout context.
            ViewGroup.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    O000000o.dip(layout.getContext(), 192),
                    O000000o.dip(layout.getContext(), 192));
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageParams;
            // The top margin comes from O000000o.dip with 48. At 48 it is the largest gap in the
            // column; the message gets 16 and each button 8.
            layoutParams2.topMargin = O000000o.dip(layout.getContext(), 48);
            // Every child below uses the same value.
            layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams2);

            View messageRoot = (View) Strings.invokeOnView(layout, 0, viewFactory.getTEXT_VIEW());
            TextView messageView = (TextView) messageRoot;
            // The $3$1 lambda sets the colour, size, centring and side padding from the palette.
            ColorfulKt.colorful(messageView, ErrorItemBinder$ErrorAnko$createView$1$1$3$1.INSTANCE);
            layout.addView(messageRoot);
            // The text and both buttons take only the size their content needs.
            ViewGroup.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) messageParams;
            layoutParams3.topMargin = O000000o.dip(layout.getContext(), 16);
            layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
            messageView.setLayoutParams(layoutParams3);
            // Stored so that onBindAnko can set the text; without it getMessage throws.
            setMessage(messageView);
            View payRoot = (View) Strings.invokeOnView(layout, 0, viewFactory.getBUTTON());
            Button payButton = (Button) payRoot;
            // The theme's selectableItemBackground, resolved through ContextExtKt.attrRes,
            // replaces the button's background.
            payButton.setBackgroundResource(ContextExtKt.attrRes(payButton, R.attr.selectableItemBackground));
            // Only the left and right padding change; the top and bottom keep the button's current
            // values.
            int padding8 = O000000o.dip(payButton.getContext(), 8);
            payButton.setPadding(padding8, payButton.getPaddingTop(), padding8, payButton.getPaddingBottom());

            ColorfulKt.colorful(payButton, ErrorItemBinder$ErrorAnko$createView$1$1$5$1.INSTANCE);
            payButton.setText(R.string.btn_donate);

            layout.addView(payRoot);
            ViewGroup.LayoutParams payParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) payParams;
            layoutParams4.topMargin = O000000o.dip(layout.getContext(), 8);
            layoutParams4.gravity = Gravity.CENTER_HORIZONTAL;
            payButton.setLayoutParams(layoutParams4);
            // Stored for onBindAnko, which sets the click listener that opens ActiveActivity.
            setPayBtn(payButton);
            View retryRoot = (View) Strings.invokeOnView(layout, 0, viewFactory.getBUTTON());
            Button retryButton = (Button) retryRoot;
            retryButton.setBackgroundResource(ContextExtKt.attrRes(retryButton, R.attr.selectableItemBackground));
            // The retry button is set up like the donate button; only its text and the lambda
            // instance differ.
            ColorfulKt.colorful(retryButton, ErrorItemBinder$ErrorAnko$createView$1$1$7$1.INSTANCE);
            int padding82 = O000000o.dip(retryButton.getContext(), 8);
            retryButton.setPadding(padding82, retryButton.getPaddingTop(), padding82, retryButton.getPaddingBottom());
            retryButton.setText(R.string.btn_retry);

            layout.addView(retryRoot);
            ViewGroup.LayoutParams retryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) retryParams;
            layoutParams5.topMargin = O000000o.dip(layout.getContext(), 8);
            layoutParams5.gravity = Gravity.CENTER_HORIZONTAL;
            retryButton.setLayoutParams(layoutParams5);
            // Stored for onBindAnko, which makes a tap call presenter.refresh.
            setRetryBtn(retryButton);
            // attach the root to the parent, which is either a ViewGroup or an AnkoContext
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(root);
            } else {
                // If ui is neither a ViewGroup nor an AnkoContext, createView fails with an
                // AnkoException naming ui instead of returning a detached layout.
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.stringPlus(ui, " is the wrong parent"));
                }
                ui.addView(root, null);
            }
            LinearLayout linearLayout = (LinearLayout) root;
            // The result is ui.getView(), not the column itself; later code reaches the views
            // through the stored fields.
            return ui.getView();
        }

        /**
         * Each getter throws UninitializedPropertyAccessException naming its field if createView
         * has not stored that field yet; because that call throws, throw null is never reached.
         */
        public final TextView getMessage() {
            TextView message = this.message;
            if (message == null) {
                Intrinsics.throwUninitializedPropertyAccessException("message");
                throw null;
            } else {
                return message;
            }
        }

        public final void setMessage(TextView message) {
            this.message = message;
        }

        public final Button getPayBtn() {
            Button payBtn = this.payBtn;
            if (payBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("payBtn");
                throw null;
            } else {
                return payBtn;
            }
        }

        public final void setPayBtn(Button payBtn) {
            this.payBtn = payBtn;
        }

        public final Button getRetryBtn() {
            Button retryBtn = this.retryBtn;
            if (retryBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retryBtn");
                throw null;
            } else {
                return retryBtn;
            }
        }

        public final void setRetryBtn(Button retryBtn) {
            this.retryBtn = retryBtn;
        }
    }
}
