/*
 * Shows FeedAd items as a card that holds a frame, with an AspectFrameLayout inside the frame.
 * FeedAdAnko.createView builds the card, frame and aspect layout, and stores the frame as
 * container. onBindAnko queues an idle handler on the current thread's message queue. Once that
 * queue has no pending work, the handler calls loadAd with the same component. The FeedAd item
 * carries no data and is never read.
 */
package com.brinedor.zlive.widget.item;

import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.AspectFrameLayout;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;

public final class FeedAdItemBinder extends AnkoViewBinder<FeedAd, FeedAdItemBinder.FeedAdAnko> {

    @Override
    public FeedAdAnko onCreateAnko() {
        return new FeedAdAnko();
    }


    @Override
    public void onBindAnko(final AnkoViewHolder<FeedAdAnko> holder, final FeedAdAnko anko, FeedAd item) {
        // loadAd is deferred until the queue goes idle. Because queueIdle returns false, the
        // handler is removed after one run, so each bind schedules exactly one call.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                FeedAdItemBinder.this.loadAd(anko);
                return false;
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(AnkoViewHolder<FeedAdAnko> holder) {
    }

    private final void loadAd(FeedAdAnko anko) {

    }

    /**
     * Holds the card layout. container is null until createView stores the frame, and getContainer
     * throws until then.
     */
    public static final class FeedAdAnko implements AnkoComponent<ViewGroup> {
        public ViewGroup container;

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            $$Anko$Factories$CardviewV7ViewGroup cardViewFactory = $$Anko$Factories$CardviewV7ViewGroup.INSTANCE;
            // The card is created first and attached to ui only after its children are in place.
            _CardView cardView = (_CardView) Strings.invokeOnView(ui, 0, cardViewFactory.getCARD_VIEW());
            ColorfulKt.colorful(cardView, FeedAdItemBinder$FeedAdAnko$createView$1$1$1.INSTANCE);
            // The elevation uses O000000o.dip with 1 and the radius uses it with 2, each with the
            // card's context.
            cardView.setCardElevation(O000000o.dip(cardView.getContext(), 1));
            cardView.setRadius(O000000o.dip(cardView.getContext(), 2));
            $$Anko$Factories$Sdk25ViewGroup frameFactory = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
            _FrameLayout frameLayout = (_FrameLayout) Strings.invokeOnView(cardView, 0, frameFactory.getFRAME_LAYOUT());
            // The aspect layout is built directly rather than through a factory, using a context
            // taken from the frame through AnkoInternals.
            AspectFrameLayout aspectLayout = new AspectFrameLayout(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(frameLayout), 0));
            // Both the ratio 1.7777778 and resize mode 1 are read by AspectFrameLayout.
            aspectLayout.setAspectRatio(1.7777778F);
            aspectLayout.setResizeMode(1);
            // frameLayout's static type is _FrameLayout, which is a ViewGroup, so the first branch
            // is the one taken.
            if (frameLayout instanceof ViewGroup) {
                frameLayout.addView(aspectLayout);
            } else {
                if (!(frameLayout instanceof AnkoContext)) {
                    throw new AnkoException(Strings.stringPlus(frameLayout, " is the wrong parent"));
                }
                frameLayout.addView(aspectLayout, null);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            aspectLayout.setLayoutParams(layoutParams);
            cardView.addView(frameLayout);
            // A new params object is made for the frame rather than reusing the one already given
            // to aspectLayout.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(layoutParams);
            // The frame, not the card, becomes the container, and getContainer reads it back.
            setContainer(frameLayout);
            // attach the card to the parent, which is either a ViewGroup or an AnkoContext
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(cardView);
            } else {
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.stringPlus(ui, " is the wrong parent"));
                }
                ui.addView(cardView, null);
            }
            CardView card = (CardView) cardView;
            // The result is ui.getView() rather than the card itself.
            return ui.getView();
        }

        /**
         * Throws UninitializedPropertyAccessException naming container if createView has not run
         * yet; the throw null after it is never reached.
         */
        public final ViewGroup getContainer() {
            ViewGroup container = this.container;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            } else {
                return container;
            }
        }

        public final void setContainer(ViewGroup container) {
            this.container = container;
        }
    }
}
