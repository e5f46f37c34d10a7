/*
 * Builds list cards for Room items in code with the Anko library and fills them on each bind.
 * onCreateAnko hands out an Anko holder; its createView builds a card with a cover image, text and
 * icon overlays on that cover, and an avatar-and-text row below it, and keeps references to the
 * child views in fields. onBindAnko then writes a Room's text into those views, loads the cover
 * and avatar with Glide, and grays both out when the room is not live. The bit flags in uiFlag are
 * shared state: createView reads the mini and live-indicator bits when it builds views, while
 * onBindAnko reads the hide and live-indicator bits on every bind. Clicks and long clicks on an
 * item are passed to the listener together with the cover view.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.internals.AnkoInternals;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.GlideApp;
import com.brinedor.zlive.GlideRequest;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.brinedor.zlive.R;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.util.UtilKt;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.AspectImageView;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.RelativeLayoutLayoutParamsHelpersKt;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;

/**
 * Room is the bound data type, and the inner Anko class holds the views built for each item.
 */
public final class RoomItemBinder extends AnkoViewBinder<Room, RoomItemBinder.Anko> {
    public static final Companion Companion = new Companion(null);

    /**
     * Bit flags for uiFlag, combined with bitwise OR, and each check masks out one bit. For
     * example FLAG_HIDE_CHANNEL | FLAG_MINI = 5 hides the channel and shrinks sizes, while 5 &
     * FLAG_HIDE_SITE is 0, so the site name still shows. FLAG_NORMAL is 0 and sets no bit.
     */
    public static final int FLAG_HIDE_CHANNEL = 1;
    public static final int FLAG_NORMAL = 0;
    public static final int FLAG_HIDE_SITE = 2;
    public static final int FLAG_MINI = 4;
    public static final int FLAG_LIVE_INDICATOR = 8;
    /**
     * Mutable through setUiFlag. Views built earlier keep the sizes and the indicator chosen when
     * createView ran, while onBindAnko reads the flags again on each bind.
     */
    private int uiFlag;
    /**
     * Receives the cover view, the bound room, and true for a long click or false for a plain
     * click.
     */
    private final Function3<View, Room, Boolean, Unit> listener;

    /**
     * Taken once from the app component; each bind uses it to find the room's Site and the site's
     * short name.
     */
    private final SiteManager siteManager;

    public RoomItemBinder(int uiFlag, Function3<? super View, ? super Room, ? super
            Boolean, Unit> listener) {
        this.uiFlag = uiFlag;
        this.listener = (Function3<View, Room, Boolean, Unit>) listener;
        siteManager = ZApp.Companion.component().sites();
    }

    // Falls back to FLAG_NORMAL when bit 0 of mask marks uiFlag as omitted.
    public RoomItemBinder(int uiFlag, Function3 listener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? FLAG_NORMAL : uiFlag, listener);
    }

    private boolean hideChannel() {
        return (uiFlag & FLAG_HIDE_CHANNEL) == FLAG_HIDE_CHANNEL;
    }

    private boolean hideSite() {
        return (uiFlag & FLAG_HIDE_SITE) == FLAG_HIDE_SITE;
    }

    private boolean liveIndicator() {
        return (uiFlag & FLAG_LIVE_INDICATOR) == FLAG_LIVE_INDICATOR;
    }

    /**
     * Also read by Anko.createView, which as an inner class sees this binder's current uiFlag at
     * the moment it builds views.
     */
    private boolean mini() {
        return (uiFlag & FLAG_MINI) == FLAG_MINI;
    }

    public final int getUiFlag() {
        return uiFlag;
    }

    /**
     * Changing the flags after views exist does not rebuild them; a mini or indicator change shows
     * only in views created afterwards.
     */
    public final void setUiFlag(int uiFlag) {
        this.uiFlag = uiFlag;
    }

    /**
     * Fills the views held by anko from one Room. A holder can be rebound, so the watch count and
     * live indicator are set for both the live and the offline case. The click listeners are
     * replaced each time so that they capture the current room.
     */
    @Override
    public void onBindAnko(final AnkoViewHolder<Anko> holder,
    final Anko anko, final Room data) {

        Context context = holder.itemView.getContext();
        anko.getTitle().setText(data.getTitle());
        // Live rooms show the viewer count formatted by formatCount; offline rooms clear the text
        // and use GONE so the view takes no space.
        if (data.isLive()) {
            anko.getWatchCount().setText(UtilKt.formatCount(Integer.valueOf(data.getWatchCount())));
            TextView watchCount = anko.getWatchCount();
            if (watchCount != null) {
                watchCount.setVisibility(View.VISIBLE);
            }
        } else {
            anko.getWatchCount().setText("");
            TextView watchCount2 = anko.getWatchCount();
            if (watchCount2 != null) {
                watchCount2.setVisibility(View.GONE);
            }
        }
        // The indicator view exists only if FLAG_LIVE_INDICATOR was set when createView ran, so
        // getLiveIndicator may return null and is checked before use.
        if (liveIndicator()) {

            if (data.isLive()) {
                TextView liveIndicator = anko.getLiveIndicator();
                if (liveIndicator != null) {
                    liveIndicator.setVisibility(View.VISIBLE);
                }
            } else {

                TextView liveIndicator2 = anko.getLiveIndicator();
                if (liveIndicator2 != null) {
                    liveIndicator2.setVisibility(View.GONE);
                }
            }
        }
        if (hideChannel()) {
            TextView channel = anko.getChannel();
            if (channel != null) {
                channel.setVisibility(View.GONE);
            }
        } else {

            anko.getChannel().setText(data.getChannel());
        }
        // Checked for null below, where it serves only as the fallback source for the avatar
        // image.
        Site site = this.siteManager.get(data.getSite());
        if (hideSite()) {
            anko.getAnchorName().setText(data.getNick());
        } else {
            // With the site shown, the site_anchor_name string is formatted with the site's short
            // name as its first argument and the nick as its second.
            String shortName = this.siteManager.getShortName(data.getSite());
            anko.getAnchorName().setText(context.getString(R.string.site_anchor_name, new Object[]{shortName, data.getNick()}));
        }
        // Any exception while building or starting the cover request is logged and swallowed, so a
        // bad cover does not stop the avatar load or the listener setup below.
        try {
            GlideRequest with = GlideApp.with(anko.getCover()).load(data.getCover()).fitCenter().transition(DrawableTransitionOptions.withCrossFade());
            // Offline rooms get a grayscale transform on top of the fitCenter scaling.
            if (!data.isLive()) {
                with.transform(new GrayscaleTransformation());
            }
            with.into(anko.getCover());
        } catch (Exception e) {

            Timber.e(e, "failed to load cover image");
        }
        // A null or empty avatar falls back to the site logo; with no matching site, null is
        // passed to the load.
        String avatar = data.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatar = site != null ? site.getLogo() : null;
        }

        try {
            GlideRequest with2 = GlideApp.with(anko.getAvatar()).load(avatar).fitCenter();
            // Corners get a 4 dp radius with zero margin. Offline rooms pass this together with
            // GrayscaleTransformation through transforms so that both apply.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DimensionsKt.dip(context, 4), 0);
            if (data.isLive()) {
                with2.transform(roundedCornersTransformation);
            } else {
                with2.transforms(roundedCornersTransformation, new GrayscaleTransformation());
            }
            with2.into(anko.getAvatar());
        } catch (Exception e2) {

            Timber.e(e2, "failed to load avatar image");
        }
        // Set on every bind so the listener gets this call's room, not one left from an earlier
        // bind of the same recycled view.
        holder.itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() { 

            public final void onClick(View view) {
                listener.invoke(anko.getCover(), data, false);
            }
        });
        holder.itemView.setOnLongClickListener((View.OnLongClickListener) new View.OnLongClickListener() { 

            public final boolean onLongClick(View view) {
                listener.invoke(anko.getCover(), data, true);
                // Returning true consumes the long press, so no plain click fires after it.
                return true;
            }
        });
    }

    @Override
    public Anko onCreateAnko() {
        // The returned holder has no views until its createView runs, and its checked getters
        // throw before that.
        return new Anko();
    }

    /**
     * Holds no members; the constructor taking the marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A non-static inner class, so createView reads the enclosing binder's flags through mini()
     * and liveIndicator(). The fields are filled as createView builds each view and are read back
     * through the getters during binding.
     */
    public final class Anko implements AnkoComponent<ViewGroup> {
        public TextView anchorName;
        public ImageView avatar;
        public TextView channel;
        public ImageView cover;
        /**
         * Stays null unless FLAG_LIVE_INDICATOR was set when createView ran, which is why its
         * getter does not throw.
         */
        private TextView liveIndicator;
        public TextView title;
        public TextView watchCount;

        /**
         * Builds the tree by nesting: a frame, a card inside it, and a relative layout inside the
         * card holding the cover, its overlays and an info row below the cover. Each child is
         * created in its parent, configured, added, and then given layout params of that parent's
         * type. The cover must get its id before any overlay rule refers to it.
         */
        @Override
        public View createView(final AnkoContext<? extends ViewGroup> ui) {
            $$Anko$Factories$Sdk25ViewGroup layouts = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;

            View rootView = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
            _FrameLayout frame = (_FrameLayout) rootView;
            // The root frame spans the parent's width and wraps its height.
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The theme's selectableItemBackground becomes the foreground, so touch feedback draws
            // over the whole card.
            frame.setForeground(ViewExtKt.compatDrawable(frame, ContextExtKt.attrRes(frame.getContext(), R.attr.selectableItemBackground)));
            $$Anko$Factories$CardviewV7ViewGroup cardViewFactory = $$Anko$Factories$CardviewV7ViewGroup.INSTANCE;

            View cardRoot = (View) Strings.invokeOnView(frame, 0, $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW());
            final _CardView card = (_CardView) cardRoot;
            // The card's background color comes from the body color of the Colorful value handed
            // to this callback.
            ColorfulKt.colorful(card, new Function2() {

                @Override
                public Object invoke(Object view, Object colorful) {
                    ((_CardView) view).setCardBackgroundColor(((Colorful) colorful).getBody());
                    return Unit.INSTANCE;
                }
            });
            // 1 dp elevation and a 2 dp corner radius, converted by dip to whole pixels for the
            // screen density.
            card.setCardElevation((float) DimensionsKt.dip(card.getContext(), 1));
            card.setRadius((float) DimensionsKt.dip(card.getContext(), 2));
            layouts = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;

            View relativeRoot = (View) Strings.invokeOnView(card, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRELATIVE_LAYOUT());
            final _RelativeLayout relative = (_RelativeLayout) relativeRoot;

            // The cover is built with its constructor rather than a view factory, so it is given
            // the relative layout's context directly.
            Context ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(relative), 0);
            AspectImageView coverView = new AspectImageView(ctx);
            coverView.setId(R.id.cover);
            coverView.setResizeMode(1);
            // The ratio is width over height, so a 320 px wide cover comes out about 180 px tall.
            coverView.setAspectRatio(1.7777778F);
            // View.setForeground exists on plain views only from API 23, so older devices show the
            // cover without the bottom gradient.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                coverView.setForeground(ViewExtKt.compatDrawable(coverView, R.drawable.bottom_ascending_gradient));
            }

            // This result is reused for each later add of a child into relative.
            boolean relativeIsViewGroup = relative instanceof ViewGroup;
            if (relativeIsViewGroup) {
                relative.addView(coverView);
            } else {
                if (!(relative instanceof AnkoContext)) {
                    throw new AnkoException(Strings.appendText(relative, " is the wrong parent"));
                }

                relative.addView(coverView, (ViewGroup.LayoutParams) null);
            }

            coverView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.cover = coverView;
            $$Anko$Factories$Sdk25View widgets = $$Anko$Factories$Sdk25View.INSTANCE;

            View watchCountRoot = (View) Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView watchCountView = (TextView) watchCountRoot;
            watchCountView.setTextColor(Color.WHITE);
            Drawable drawable = ViewExtKt.compatDrawable(watchCountView, R.drawable.ic_watch_count);
            // The icon size is in sp so it scales with the user's font size, as the text does: 8
            // sp in mini mode and 12 sp otherwise.
            float size = mini() ? 8.0F : 12.0F;
            int sizeInPx = DimensionsKt.sp(watchCountView.getContext(), size);
            // setCompoundDrawables draws a drawable at its bounds, so the bounds are set first.
            // For example, a 12 sp icon at a font scale factor of 2 becomes a 24 x 24 px square.
            drawable.setBounds(0, 0, sizeInPx, sizeInPx);
            watchCountView.setCompoundDrawables(drawable, null, null, null);
            watchCountView.setCompoundDrawablePadding(mini() ? DimensionsKt.dip(watchCountView.getContext(), 1) : DimensionsKt.dip(watchCountView
                    .getContext(), 2));
            watchCountView.setSingleLine();
            // setTextSize(float) takes sp values: 10 in mini mode and 14 otherwise. The channel,
            // indicator and title use the same pair.
            watchCountView.setTextSize(mini() ? 10.0F : 14.0F);
            watchCountView.setEllipsize(TextUtils.TruncateAt.END);
            if (relativeIsViewGroup) {
                relative.addView(watchCountRoot);
            } else {
                if (!(relative instanceof AnkoContext)) {
                    throw new AnkoException(Strings.appendText(relative, " is the wrong parent"));
                }

                relative.addView(watchCountRoot, (ViewGroup.LayoutParams) null);
            }

            // RelativeLayout rules refer to the cover by its id; a cover without an id makes the
            // AnkoException branches below throw.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView coverRef = this.cover;
            if (coverRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }

            int coverId = coverRef.getId();
            if (coverId == View.NO_ID) {
                throw new AnkoException(Strings.prependText("Id is not set for ", coverRef));
            }

            // Together with the margins, the rules pin the watch count to the bottom-right corner of
            // the cover, inset 4 dp.
            params.addRule(RelativeLayout.ALIGN_RIGHT, coverId);
            coverRef = this.cover;
            if (coverRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }

            coverId = coverRef.getId();
            if (coverId == View.NO_ID) {
                throw new AnkoException(Strings.prependText("Id is not set for ", coverRef));
            }

            params.addRule(RelativeLayout.ALIGN_BOTTOM, coverId);
            params.rightMargin = DimensionsKt.dip(relative.getContext(), 4);
            params.bottomMargin = DimensionsKt.dip(relative.getContext(), 4);
            watchCountView.setLayoutParams(params);
            this.watchCount = watchCountView;
            // Built only when FLAG_LIVE_INDICATOR is set at this moment; otherwise liveIndicator
            // stays null and binding skips it.
            if (liveIndicator()) {
                widgets = $$Anko$Factories$Sdk25View.INSTANCE;

                View indicatorRoot = (View) Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
                TextView indicatorView = (TextView) indicatorRoot;
                // Black at alpha 0x99 (153 of 255) behind white text.
                indicatorView.setBackgroundColor(0x99000000);
                indicatorView.setTextColor(Color.WHITE);
                drawable = ViewExtKt.compatDrawable(indicatorView, R.drawable.ic_live_indicator);
                size = mini() ? 6.0F : 8.0F;
                sizeInPx = DimensionsKt.sp(indicatorView.getContext(), size);
                // The gap between icon and text is 0.8 dp in mini mode and 1 dp otherwise, rounded
                // by dip to whole pixels.
                float padding = mini() ? 0.8F : 1.0F;
                indicatorView.setCompoundDrawablePadding(DimensionsKt.dip(indicatorView.getContext(), padding));
                drawable.setBounds(0, 0, sizeInPx, sizeInPx);
                indicatorView.setCompoundDrawables(drawable, null, null, null);
                indicatorView.setSingleLine();
                indicatorView.setTextSize(mini() ? 10.0F : 14.0F);
                indicatorView.setText(R.string.label_live_indicator);
                indicatorView.setEllipsize(TextUtils.TruncateAt.END);
                // Equal padding on all four sides: 2 dp in mini mode and 4 dp otherwise.
                int padding2 = mini() ? 2 : 4;
                sizeInPx = DimensionsKt.dip(indicatorView.getContext(), padding2);
                indicatorView.setPadding(sizeInPx, sizeInPx, sizeInPx, sizeInPx);
                // Added directly, without the parent-type check used for the cover and the watch
                // count.
                relative.addView(indicatorRoot);

                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                coverRef = this.cover;
                if (coverRef == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cover");
                }

                coverId = coverRef.getId();
                if (coverId == View.NO_ID) {
                    throw new AnkoException(Strings.prependText("Id is not set for ", coverRef));
                }

                params.addRule(RelativeLayout.ALIGN_RIGHT, coverId);
                coverRef = this.cover;
                if (coverRef == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cover");
                }

                coverId = coverRef.getId();
                if (coverId == View.NO_ID) {
                    throw new AnkoException(Strings.prependText("Id is not set for ", coverRef));
                }

                // The indicator sits in the top-right corner of the cover.
                params.addRule(RelativeLayout.ALIGN_TOP, coverId);
                indicatorView.setLayoutParams(params);
                this.liveIndicator = indicatorView;
            }

            widgets = $$Anko$Factories$Sdk25View.INSTANCE;

            // The channel overlay is single-line white text drawn over the cover.
            View channelRoot = (View) Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView channelView = (TextView) channelRoot;
            channelView.setTextColor(Color.WHITE);
            channelView.setSingleLine();
            channelView.setTextSize(mini() ? 10.0F : 14.0F);
            channelView.setEllipsize(TextUtils.TruncateAt.END);
            relative.addView(channelRoot);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            coverRef = this.cover;
            if (coverRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }

            coverId = coverRef.getId();
            if (coverId == View.NO_ID) {
                throw new AnkoException(Strings.prependText("Id is not set for ", coverRef));
            }

            // The channel sits bottom-left on the cover, inset 4 dp. It mirrors the watch count on the
            // right.
            params.addRule(RelativeLayout.ALIGN_LEFT, coverId);
            coverRef = this.cover;
            if (coverRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }

            coverId = coverRef.getId();
            if (coverId == View.NO_ID) {
                throw new AnkoException(Strings.prependText("Id is not set for ", coverRef));
            }

            params.addRule(RelativeLayout.ALIGN_BOTTOM, coverId);
            params.leftMargin = DimensionsKt.dip(relative.getContext(), 4);
            params.bottomMargin = DimensionsKt.dip(relative.getContext(), 4);
            channelView.setLayoutParams(params);
            this.channel = channelView;
            layouts = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;

            // A horizontal row with the avatar followed by a text column, placed below the cover
            // by the rule set further down.
            View infoRoot = (View) Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
            _LinearLayout info = (_LinearLayout) infoRoot;
            // Centers the avatar and the text column in the row.
            info.setGravity(Gravity.CENTER_VERTICAL);
            // The avatar is square, 24 dp in mini mode and 40 dp otherwise. With its 6 or 8 dp
            // side margins it takes 36 dp or 56 dp of the row's width.
            int avatarSize = mini() ? DimensionsKt.dip(info.getContext(), 24) : DimensionsKt.dip(info.getContext(), 40.0F);
            widgets = $$Anko$Factories$Sdk25View.INSTANCE;

            View avatarRoot = (View) Strings.invokeOnView(info, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
            ImageView avatarView = (ImageView) avatarRoot;
            avatarView.setId(R.id.avatar);
            info.addView(avatarRoot);
            ViewGroup.MarginLayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize,
                    avatarSize);
            int avatarMargin = mini() ? DimensionsKt.dip(info.getContext(), 6.0F) : DimensionsKt.dip(info.getContext(), 8.0F);
            avatarParams.leftMargin = avatarMargin;
            avatarParams.rightMargin = avatarMargin;
            avatarView.setLayoutParams(avatarParams);
            this.avatar = avatarView;
            $$Anko$Factories$CustomViews containers = $$Anko$Factories$CustomViews.INSTANCE;

            // A vertical column holding the anchor name above the room title.
            View textsRoot = (View) Strings.invokeOnView(info, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
            final _LinearLayout texts = (_LinearLayout) textsRoot;
            widgets = $$Anko$Factories$Sdk25View.INSTANCE;

            View anchorNameRoot = (View) Strings.invokeOnView(texts, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            final TextView anchorNameView = (TextView) anchorNameRoot;
            anchorNameView.setTextSize(mini() ? 14.0F : 16.0F);
            // The anchor name takes Colorful's title text color; the room title below uses the
            // subtitle color.
            ColorfulKt.colorful(anchorNameView, new Function2() {

                @Override
                public Object invoke(Object view, Object colorful) {
                    ((TextView) view).setTextColor(((Colorful) colorful).getTextBodyTitle());
                    return Unit.INSTANCE;
                }
            });
            anchorNameView.setSingleLine();
            anchorNameView.setEllipsize(TextUtils.TruncateAt.END);
            boolean textsIsViewGroup = texts instanceof ViewGroup;
            if (textsIsViewGroup) {
                texts.addView(anchorNameRoot);
            } else {
                if (!(texts instanceof AnkoContext)) {
                    throw new AnkoException(Strings.appendText(texts, " is the wrong parent"));
                }

                texts.addView(anchorNameRoot, (ViewGroup.LayoutParams) null);
            }

            // Kept for onBindAnko, which writes the nick here, with or without the site's short
            // name.
            this.anchorName = anchorNameView;
            widgets = $$Anko$Factories$Sdk25View.INSTANCE;

            View titleRoot = (View) Strings.invokeOnView(texts, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            final TextView titleView = (TextView) titleRoot;
            titleView.setTextSize(mini() ? 10.0F : 14.0F);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            ColorfulKt.colorful(titleView, new Function2() {

                @Override
                public Object invoke(Object view, Object colorful) {
                    ((TextView) view).setTextColor(((Colorful) colorful).getTextBodySubtitle());
                    return Unit.INSTANCE;
                }
            });
            if (textsIsViewGroup) {
                texts.addView(titleRoot);
            } else {
                if (!(texts instanceof AnkoContext)) {
                    throw new AnkoException(Strings.appendText(texts, " is the wrong parent"));
                }

                texts.addView(titleRoot, (ViewGroup.LayoutParams) null);
            }

            this.title = titleView;
            info.addView(textsRoot);
            View textsView = (LinearLayout) textsRoot;
            // With MATCH_PARENT width the column gets the row's width left after the avatar, so
            // long single-line texts end in an ellipsis. Its top and bottom margins of 6 or 8 dp
            // set the row's vertical spacing.
            ViewGroup.MarginLayoutParams textsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = mini() ? DimensionsKt.dip(info.getContext(), 6.0F) : DimensionsKt.dip(info.getContext(), 8.0F);
            textsParams.topMargin = margin;
            textsParams.bottomMargin = margin;
            textsView.setLayoutParams(textsParams);
            relative.addView(infoRoot);
            View infoView = (LinearLayout) infoRoot;
            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView coverBelow = this.cover;
            if (coverBelow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }
            // below() adds a rule that places the row under the cover, which again depends on the
            // cover having its id.
            RelativeLayoutLayoutParamsHelpersKt.below(infoParams, coverBelow);
            infoView.setLayoutParams(infoParams);
            // Each container is added to its parent only after its own children are complete; the
            // relative layout fills the card's width.
            card.addView(relativeRoot);
            ((RelativeLayout) relativeRoot).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(cardRoot);
            View cardView = (CardView) cardRoot;
            // A 2 dp margin on every side separates the card from the frame's edges.
            ViewGroup.MarginLayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin2 = DimensionsKt.dip(frame.getContext(), 2);
            cardParams.leftMargin = margin2;
            cardParams.rightMargin = margin2;
            cardParams.topMargin = margin2;
            cardParams.bottomMargin = margin2;
            cardView.setLayoutParams(cardParams);
            // Adds the finished root to ui; ui.getView() then returns the view that was added.
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(rootView);
            } else {
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.appendText(ui, " is the wrong parent"));
                }

                ui.addView(rootView, (ViewGroup.LayoutParams) null);
            }

            FrameLayout layout = (FrameLayout) rootView;
            return ui.getView();
        }

        /**
         * Each checked getter throws UninitializedPropertyAccessException when called before
         * createView has set its field.
         */
        public final TextView getAnchorName() {
            TextView anchorName = this.anchorName;
            if (anchorName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anchorName");
            }
            return anchorName;
        }

        public final ImageView getAvatar() {
            ImageView avatar = this.avatar;
            if (avatar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatar");
            }
            return avatar;
        }

        public final TextView getChannel() {
            TextView channel = this.channel;
            if (channel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channel");
            }
            return channel;
        }

        public final ImageView getCover() {
            ImageView cover = this.cover;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
            }
            return cover;
        }

        /**
         * Unlike the other getters, this returns null when the indicator was not built.
         */
        public final TextView getLiveIndicator() {
            return this.liveIndicator;
        }

        public final TextView getTitle() {
            TextView title = this.title;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
            return title;
        }

        public final TextView getWatchCount() {
            TextView watchCount = this.watchCount;
            if (watchCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("watchCount");
            }
            return watchCount;
        }

        /**
         * The setters replace the held references, and later binds write into whichever view each
         * field points to.
         */
        public final void setAnchorName(TextView textView) {
            this.anchorName = textView;
        }

        public final void setAvatar(ImageView imageView) {
            this.avatar = imageView;
        }

        public final void setChannel(TextView textView) {
            this.channel = textView;
        }

        public final void setCover(ImageView imageView) {
            this.cover = imageView;
        }

        public final void setLiveIndicator(TextView textView) {
            this.liveIndicator = textView;
        }

        public final void setTitle(TextView textView) {
            this.title = textView;
        }

        public final void setWatchCount(TextView textView) {
            this.watchCount = textView;
        }
    }
}
