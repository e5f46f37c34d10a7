/*
 * Binds one OnlineRoom into a list row showing a cover image, an anchor line, a title and a labels
 * line. OnlineAnko builds the view tree once in createView and keeps references to the four child
 * views. onBindAnko later fills those views for each item and sends taps and long presses to the
 * listener. The getters throw until createView has assigned their fields, so createView must run
 * before any bind. Theme colors are not set directly; each view registers a Colorful callback
 * instead.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jetbrains.anko.internals.AnkoInternals;
import com.brinedor.zlive.GlideApp;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import kotlin.jvm.functions.Function3;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.model.OnlineRoom;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.util.UtilKt;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.AspectImageView;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._RelativeLayout;

public final class OnlineFollowItemBinder extends AnkoViewBinder<OnlineRoom, OnlineFollowItemBinder.OnlineAnko> {
    /**
     * Called with the cover view, the bound room and a flag: false on a tap, true on a long press.
     */
    private final Function3<View, Room, Boolean, Unit> listener;

    /**
     * Fetched once from the application component at construction and used to turn a room's site
     * into its short display name.
     */
    private final SiteManager siteManager;

    public OnlineFollowItemBinder(Function3<? super View, ? super Room, ? super Boolean, Unit> threeArgFunction) {
        // The cast only drops the wildcard bounds; the same function object is stored.
        this.listener = (Function3<View, Room, Boolean, Unit>) threeArgFunction;
        this.siteManager = ZApp.Companion.component().sites();
    }

    /**
     * Overwrites every field and both click handlers on each call. A recycled row therefore
     * reports only the room most recently bound to it.
     */
    public void onBindAnko(AnkoViewHolder<OnlineAnko> ankoViewHolder, OnlineAnko ankoContext, OnlineRoom onlineRoom) {
        final Room room = onlineRoom.getRoom();
        Context context = ankoViewHolder.itemView.getContext();
        final OnlineAnko anko = ankoContext;
        anko.getTitle().setText(room.getTitle());
        // Formats the site_anchor_name string with two arguments, the site's short name and the
        // anchor's nick.
        anko.getAnchorName().setText(context.getString(R.string.site_anchor_name, siteManager.getShortName(room.getSite()), room.getNick()));
        // Glide scales the cover with fitCenter and loads it into the cover view of this row.
        GlideApp.with(anko.getCover()).load(room.getCover()).fitCenter().into(anko.getCover());
        ankoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes the cover view rather than the clicked row view, which the click callback
                // receives as view.
                OnlineFollowItemBinder.this.listener.invoke(anko.getCover(), room, false);
            }
        });
        ankoViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                OnlineFollowItemBinder.this.listener.invoke(anko.getCover(), room, true);
                // Returning true marks the long press as consumed, so the listener is not also
                // called for a tap.
                return true;
            }
        });
        // The follow_labels string takes the channel and the watch count as text from
        // UtilKt.formatCount, with the count boxed as an Integer.
        anko.getLabels().setText(ankoViewHolder.itemView.getContext().getString(R.string.follow_labels, room.getChannel(), UtilKt.formatCount(Integer.valueOf(room.getWatchCount()))));
    }

    @Override
    public OnlineAnko onCreateAnko() {
        return new OnlineAnko();
    }

    /**
     * Holds the four child views built by createView. The fields stay null until createView runs
     * or a setter assigns them.
     */
    public static final class OnlineAnko implements AnkoComponent<ViewGroup> {
        public TextView anchorName;
        public ImageView cover;
        public TextView labels;
        public TextView title;

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            $$Anko$Factories$Sdk25ViewGroup groupFactories = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
            _FrameLayout frameLayout = (_FrameLayout) Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
            // Full width, height from the content.
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The foreground comes from the theme's selectableItemBackground attribute and is
            // drawn on top of the row's content.
            frameLayout.setForeground(ViewExtKt.compatDrawable(frameLayout, ContextExtKt.attrRes(frameLayout.getContext(), R.attr.selectableItemBackground)));
            // Registers the body-color callback so the frame background follows the Colorful
            // palette.
            ColorfulKt.colorful(frameLayout, OnlineFollowItemBinder$OnlineAnko$createView$1$1$1.INSTANCE);
            groupFactories = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
            _RelativeLayout contentLayout = (_RelativeLayout) Strings.invokeOnView(frameLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRELATIVE_LAYOUT());
            // Converts 8 dp to pixels for this context and uses it as the padding on all four
            // sides.
            int padding = O000000o.dip(contentLayout.getContext(), 8);
            contentLayout.setPadding(padding, padding, padding, padding);
            Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(contentLayout), 0);
            AspectImageView coverView = new AspectImageView(context);
            coverView.setId(R.id.cover);
            coverView.setResizeMode(1);
            // 16.0f / 9.0f is about 1.78. The width is fixed at 100 dp below, and the height is
            // WRAP_CONTENT, so AspectImageView's own measuring decides the height.
            coverView.setAspectRatio(16.0f / 9.0f);
            contentLayout.addView(coverView);
            int coverWidth = O000000o.dip(contentLayout.getContext(), 100);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coverWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centers the cover vertically in the row, so it stays centered when the text column
            // is taller.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            coverView.setLayoutParams(layoutParams);
            this.cover = coverView;
            $$Anko$Factories$Sdk25View viewFactories = $$Anko$Factories$Sdk25View.INSTANCE;
            // The anchor name is 16 sp, kept to one line, and cut with an ellipsis at the end.
            TextView anchorView = (TextView) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            anchorView.setId(R.id.anchor_name);
            anchorView.setTextSize(16.0f);
            anchorView.setSingleLine();
            anchorView.setEllipsize(TextUtils.TruncateAt.END);
            ColorfulKt.colorful(anchorView, OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$3$1.INSTANCE);
            contentLayout.addView(anchorView);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Relative rules point at sibling ids. A view left at NO_ID could not be
            // resolved, so building fails here instead.
            View view = this.cover;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }
            int coverId = view.getId();
            if (coverId == View.NO_ID) {
                throw new AnkoException("Id is not set for " + view);
            }
            // Places the anchor name to the right of the cover with an 8 dp left margin.
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, coverId);
            layoutParams2.leftMargin = O000000o.dip(contentLayout.getContext(), 8);
            anchorView.setLayoutParams(layoutParams2);
            this.anchorName = anchorView;
            viewFactories = $$Anko$Factories$Sdk25View.INSTANCE;
            TextView titleView = (TextView) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            titleView.setId(R.id.title);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            ColorfulKt.colorful(titleView, OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$5$1.INSTANCE);
            contentLayout.addView(titleView);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This lateinit check and the next one both guard anchorName, which was assigned a few
            // lines above.
            if (anchorName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anchorName");
            }
            // Puts the title below the anchor name. ALIGN_LEFT below then lines up its left edge
            // with the anchor name, so it also sits right of the cover.
            O000000o.below(layoutParams3, anchorName);
            View view2 = this.anchorName;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anchorName");
            }
            int anchorId = view2.getId();
            if (anchorId == View.NO_ID) {
                throw new AnkoException("Id is not set for " + view2);
            }
            layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
            // A 4 dp gap separates the title from the anchor name above it.
            layoutParams3.topMargin = O000000o.dip(contentLayout.getContext(), 4);
            titleView.setLayoutParams(layoutParams3);
            this.title = titleView;
            viewFactories = $$Anko$Factories$Sdk25View.INSTANCE;
            TextView labelsView = (TextView) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            labelsView.setId(R.id.channel);
            labelsView.setSingleLine();
            labelsView.setEllipsize(TextUtils.TruncateAt.END);
            // The Text_Label style is applied first, and then the Colorful callback is registered
            // for the subtitle color.
            O000000o.setTextAppearance(labelsView, R.style.Text_Label);
            ColorfulKt.colorful(labelsView, OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$7$1.INSTANCE);
            contentLayout.addView(labelsView);
            // MATCH_PARENT width lets the labels reach the right edge, while ALIGN_LEFT below sets
            // their left edge to match the title.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
            O000000o.below(layoutParams4, title);
            View view3 = this.title;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
            int titleId = view3.getId();
            if (titleId == View.NO_ID) {
                throw new AnkoException("Id is not set for " + view3);
            }
            layoutParams4.addRule(RelativeLayout.ALIGN_LEFT, titleId);
            // A 2 dp gap separates the labels from the title.
            layoutParams4.topMargin = O000000o.dip(contentLayout.getContext(), 2);
            labelsView.setLayoutParams(layoutParams4);
            this.labels = labelsView;
            // The relative layout is attached only after all its children are added. Its
            // FrameLayout params are then set to full width with height from the content.
            frameLayout.addView(contentLayout);
            RelativeLayout relativeLayout = (RelativeLayout) contentLayout;
            relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Attaches the frame to ui. A parent that is neither a ViewGroup nor an AnkoContext
            // raises AnkoException.
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(frameLayout);
            } else if (ui instanceof AnkoContext) {
                ui.addView(frameLayout, null);
            } else {
                throw new AnkoException(ui + " is the wrong parent");
            }
            FrameLayout frame = (FrameLayout) frameLayout;
            // Returns the root view that ui holds once the frame has been added to it.
            return ui.getView();
        }

        /**
         * Throws through Kotlin's lateinit check if createView has not assigned the field yet, and
         * the same holds for the other three getters.
         */
        public final TextView getAnchorName() {
            TextView textView = this.anchorName;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anchorName");
            }
            return textView;
        }

        public final ImageView getCover() {
            ImageView imageView = this.cover;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }
            return imageView;
        }

        public final TextView getLabels() {
            TextView textView = this.labels;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("labels");
            }
            return textView;
        }

        public final TextView getTitle() {
            TextView textView = this.title;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
            return textView;
        }

        /**
         * Replaces the stored reference, and later binds write into the new view.
         */
        public final void setAnchorName(TextView textView) {
            this.anchorName = textView;
        }

        public final void setCover(ImageView imageView) {
            this.cover = imageView;
        }

        public final void setLabels(TextView textView) {
            this.labels = textView;
        }

        public final void setTitle(TextView textView) {
            this.title = textView;
        }
    }
}
