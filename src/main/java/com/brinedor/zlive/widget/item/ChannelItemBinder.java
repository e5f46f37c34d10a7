/*
 * Builds and fills cards for Channel items, each with a cover image, the channel name and a room
 * count line, and passes taps to a listener. onCreateAnko returns a ChannelAnko, whose createView
 * nests a vertical LinearLayout inside a CardView inside a FrameLayout and stores the cover, title
 * and count views in fields. onBindAnko reads those fields to load the cover with Glide, set the
 * name and format the count, then sets the click handler. createView must run on a ChannelAnko
 * before onBindAnko uses it, because the getters throw while the fields are unset.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.GlideApp;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ErrorExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.AspectImageView;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class ChannelItemBinder extends AnkoViewBinder<Channel, ChannelItemBinder.ChannelAnko> {
    /**
     * Receives the tapped row view and its channel, and its Unit result is ignored.
     */
    private final Function2<View, Channel, Unit> listener;

    public ChannelItemBinder(Function2<? super View, ? super Channel, Unit> listener) {
        super();
        // The cast drops the wildcards so invoke can take a View and a Channel. A listener
        // declared with wider parameter types still accepts those arguments.
        this.listener = (Function2<View, Channel, Unit>) listener;
    }

    @Override
    public void onBindAnko(AnkoViewHolder<ChannelAnko> holder, ChannelAnko ui, Channel channel) {
        // The item view's context is used to resolve the room count string resource below.
        Context context = holder.itemView.getContext();
        // The Glide load runs inside ErrorExtKt.safe, and the lambda returns Unit to match the
        // function type that safe takes.
        ErrorExtKt.safe(() -> {
            // Glide is tied to the cover view itself. It shows image_channel_holder until the
            // image from channel.getCover() is loaded, then applies a fitCenter transform to the
            // result.
            GlideApp.with(ui.getCover())
                    .load(channel.getCover())
                    .placeholder(R.drawable.image_channel_holder)
                    .fitCenter()
                    .into(ui.getCover());
            return Unit.INSTANCE;
        });
        ui.getTitle().setText(channel.getName());
        // getString places the room count into label_room_count as its format argument, so a count
        // of 12 appears wherever that string puts its placeholder.
        ui.getWatchCount().setText(context.getString(R.string.label_room_count, channel.getRoomCount()));
        // The click handler is replaced on each bind, so a recycled card passes the view and the
        // channel it shows now to the listener.
        holder.itemView.setOnClickListener(v -> listener.invoke(v, channel));
    }


    @Override
    public ChannelAnko onCreateAnko() {
        return new ChannelAnko();
    }

    /**
     * Keeps the cover, title and count views created in createView for onBindAnko.
     */
    public static final class ChannelAnko implements AnkoComponent<ViewGroup> {
        public ImageView getCover() {
            ImageView imageView = cover;
            if (imageView != null) {
                return imageView;
            }

            // An unset field raises Kotlin's UninitializedPropertyAccessException naming the
            // property, and the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("cover");
            throw null;
        }

        public void setCover(ImageView cover) {
            this.cover = cover;
        }

        public TextView getTitle() {
            TextView textView = title;
            if (textView != null) {
                return textView;
            }

            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public TextView getWatchCount() {
            TextView textView = watchCount;
            if (textView != null) {
                return textView;
            }

            Intrinsics.throwUninitializedPropertyAccessException("watchCount");
            throw null;
        }

        public void setWatchCount(TextView watchCount) {
            this.watchCount = watchCount;
        }

        public ImageView cover;
        public TextView title;
        public TextView watchCount;

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            // The FrameLayout root spans the width and draws selectableItemBackground as its
            // foreground. A foreground is drawn above the children, so the pressed feedback
            // appears over the card instead of behind it.
            _FrameLayout frameLayout = (_FrameLayout) Strings.createView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            frameLayout.setForeground(ViewExtKt.compatDrawable(frameLayout,
                    ContextExtKt.attrRes(frameLayout.getContext(), R.attr.selectableItemBackground)));

            _CardView cardView = (_CardView) Strings.createView(frameLayout, 0, $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW());
            // The card background comes from the palette's body colour through
            // ColorfulKt.colorful.
            ColorfulKt.colorful(cardView, (colorful, palette) -> {
                colorful.setBackgroundColor(palette.getBody());
                return Unit.INSTANCE;
            });
            // Elevation and corner radius take the O000000o.dip values for 1 and 2, given to
            // CardView as floats.
            cardView.setCardElevation(O000000o.dip(cardView.getContext(), 1));
            cardView.setRadius(O000000o.dip(cardView.getContext(), 2));

            _LinearLayout verticalLayout = (_LinearLayout) Strings.createView(cardView, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
            // The cover is built directly with a constructor rather than a factory. With theme 0,
            // the layout's context is used as it is.
            Context ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(verticalLayout), 0);
            AspectImageView coverView = new AspectImageView(ctx);
            coverView.setId(R.id.cover);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.setResizeMode(1);
            // Float division gives a ratio of 0.75; integer 3 / 4 would give 0.
            coverView.setAspectRatio(3.0f / 4.0f);
            // isViewGroup is worked out once and reused for adding both the cover and the title.
            boolean isViewGroup = verticalLayout instanceof ViewGroup;
            if (isViewGroup) {
                verticalLayout.addView(coverView);
            } else {
                // A parent that is neither a ViewGroup nor an AnkoContext is rejected with an
                // AnkoException that names it.
                if (!(verticalLayout instanceof AnkoContext)) {
                    throw new AnkoException(Strings.concat(verticalLayout, " is the wrong parent"));
                }
                verticalLayout.addView(coverView, null);
            }
            // Params are applied after the add, with MATCH_PARENT width across the card and
            // WRAP_CONTENT height.
            Strings.applyLayoutParams(MATCH_PARENT, WRAP_CONTENT, coverView);
            setCover(coverView);

            TextView titleView = (TextView) Strings.createView(verticalLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            // A single line with END ellipsis cuts long names with a trailing ellipsis, so they do
            // not wrap onto extra lines and make the card taller.
            titleView.setSingleLine();
            titleView.setTextSize(14f);
            // The O000000o.dip value for 4 is used as both left and right padding, and top and
            // bottom padding are left unchanged.
            int titlePadding = O000000o.dip(titleView.getContext(), 4);
            titleView.setPadding(titlePadding, titleView.getPaddingTop(), titlePadding, titleView.getPaddingBottom());
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            ColorfulKt.colorful(titleView, (colorful, palette) -> {
                colorful.setTextColor(palette.getTextBodyTitle());
                return Unit.INSTANCE;
            });
            if (isViewGroup) {
                verticalLayout.addView(titleView);
            } else {
                if (!(verticalLayout instanceof AnkoContext)) {
                    throw new AnkoException(Strings.concat(verticalLayout, " is the wrong parent"));
                }
                verticalLayout.addView(titleView, null);
            }
            // The top margin, the O000000o.dip value for 4, separates the title from the cover
            // above it.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            titleParams.topMargin = O000000o.dip(verticalLayout.getContext(), 4);
            titleView.setLayoutParams(titleParams);
            setTitle(titleView);

            // The count line uses smaller text at 12 and the palette's subtitle colour, which sets
            // it apart from the bold title.
            TextView countView = (TextView) Strings.createView(verticalLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            countView.setTextSize(12f);
            int countPadding = O000000o.dip(countView.getContext(), 4);
            countView.setPadding(countPadding, countView.getPaddingTop(), countPadding, countView.getPaddingBottom());
            countView.setSingleLine();
            ColorfulKt.colorful(countView, (colorful1, palette) -> {
                colorful1.setTextColor(palette.getTextBodySubtitle());
                return Unit.INSTANCE;
            });
            countView.setEllipsize(TextUtils.TruncateAt.END);
            // Unlike the cover and the title, the count is added straight to verticalLayout
            // without the parent checks.
            verticalLayout.addView(countView);
            // A top margin of the O000000o.dip value for 2 and a bottom margin for 4 space the
            // count between the title and the card's lower edge.
            LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            countParams.bottomMargin = O000000o.dip(verticalLayout.getContext(), 4);
            countParams.topMargin = O000000o.dip(verticalLayout.getContext(), 2);
            countView.setLayoutParams(countParams);
            setWatchCount(countView);

            // The tree is put together from the inside out: the vertical layout goes into the
            // card, then the card into the frame. Each gets FrameLayout.LayoutParams, because
            // CardView is a FrameLayout too.
            cardView.addView(verticalLayout);
            verticalLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            frameLayout.addView(cardView);
            // The O000000o.dip value for 2 is set on all four sides, so a gap is left around each
            // card inside the frame.
            ViewGroup.MarginLayoutParams cardParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            int margin = O000000o.dip(frameLayout.getContext(), 2);
            cardParams.leftMargin = margin;
            cardParams.rightMargin = margin;
            cardParams.topMargin = margin;
            cardParams.bottomMargin = margin;
            cardView.setLayoutParams(cardParams);

            // attach the root layout to its parent
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(frameLayout);
            } else {
                // A root parent that is neither a ViewGroup nor an AnkoContext is rejected with an
                // AnkoException that names it.
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
                }
                ui.addView(frameLayout, null);
            }
            // The result is the AnkoContext's root view after the frame has been added, not the
            // frame on its own.
            return ui.getView();
        }

    }
}
