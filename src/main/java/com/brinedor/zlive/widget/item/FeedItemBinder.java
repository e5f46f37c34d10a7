/*
 * Binds a Feed item into a card row that is built in code. onCreateAnko supplies a FeedAnko, whose
 * createView assembles a padded frame holding a card with a square image beside a label, a
 * single-line title and a two-line description, and keeps references to those views. onBindAnko
 * then calls the onBind callback, loads the image, fills the texts, applies the item's optional
 * background color and installs a click handler. That handler opens the item's URI, logs a
 * ClickFeed event and reports a ClickAd. The bgColor stored on FeedAnko is shared with
 * BgColorLambda, so the frame's Colorful callback prefers the item's color over the theme body
 * color.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import kotlin.collections.MapsKt;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.GlideApp;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.R;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.usecase.ClickAd;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.util.UtilKt;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.SquareImageView;

import dagger.android.O000000o;

import kotlin.Pair;
import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;

public final class FeedItemBinder extends AnkoViewBinder<Feed, FeedItemBinder.FeedAnko> {
    /**
     * Passed through unchanged into the ClickFeed event and the ClickAd request.
     */
    private final String scene;
    /**
     * Called with each bound item before any view is filled; its result is ignored.
     */
    private final Function1<Feed, Unit> onBind;

    public FeedItemBinder(String scene, Function1<? super Feed, Unit> onBind) {
        this.scene = scene;
        // The unchecked cast narrows the wildcard type; calling the function with a Feed stays
        // valid either way.
        this.onBind = (Function1<Feed, Unit>) onBind;
    }

    @Override
    public void onBindAnko(AnkoViewBinder.AnkoViewHolder<FeedAnko> holder,
            FeedAnko anko, Feed item) {

        // Runs before the views are touched, so the callback has already seen the item even if a
        // later step throws.
        onBind.invoke(item);

        // The image is center-cropped into the image view, then its corners are rounded by the
        // same factor-4 value used for the card elevation.
        GlideApp.with(anko.getImage())
                .load(item.getImage())
                .transforms(new CenterCrop(), new RoundedCornersTransformation(O000000o.dip(holder.itemView.getContext(), 4),
                        0))
                .into(anko.getImage());
        anko.getTitle().setText(item.getTitle());
        anko.getDescription().setText(item.getDescription());
        anko.getLabel().setText(item.getLabel());
        // Example: "#FF0000" parses to opaque red; a string Color.parseColor cannot read throws
        // IllegalArgumentException and the bind stops there.
        String bgColor = item.getBgColor();
        Integer backgroundColor = bgColor != null ? Color.parseColor(bgColor) : null;
        // Stored before painting so BgColorLambda, which reads it later, agrees with the color set
        // on the next line; a null clears the color left by the previous item this holder showed.
        anko.setBgColor(backgroundColor);
        // Null falls back to the theme's body color, the same fallback BgColorLambda uses.
        anko.getRoot().setBackgroundColor(backgroundColor != null ? backgroundColor :
                ColorfulKt.getColorful().getBody());

        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View it) {
                // Opens the item's URI through the clicked view's context, before the analytics
                // steps.
                ContextExtKt.launchUrl(it.getContext(), item.getUri());
                // The id is turned into a string; scene and title go in as they are.
                UtilKt.event("ClickFeed", MapsKt.mapOf(
                        new Pair<String, String>("id", String.valueOf(item.getId())),
                        new Pair<String, String>("scene", scene),
                        new Pair<String, String>("title", item.getTitle())
                ));
                // The ClickAd use case is built per click, and its execute result is handed to
                // RxExtKt.quitely.
                RxExtKt.quitely(new ClickAd(item.getId(), scene).execute());
            }
        });
    }

    /**
     * Returns a fresh FeedAnko on each call, so every holder owns its own view references and
     * bgColor.
     */
    @Override
    public FeedAnko onCreateAnko() {
        return new FeedAnko();
    }


    /**
     * Builds the row's view tree and holds the views that binding fills; each view getter throws
     * UninitializedPropertyAccessException until createView has assigned its field.
     */
    public static final class FeedAnko implements AnkoComponent<ViewGroup> {
        public ImageView image;
        public TextView title;
        public TextView description;
        public TextView label;
        public ViewGroup root;
        /**
         * Item-specific background color, null when the bound Feed has none; read by
         * BgColorLambda.
         */
        private Integer bgColor;

        public final ViewGroup getRoot() {
            ViewGroup root = this.root;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
                throw null;
            }

            return root;
        }

        public final void setRoot(ViewGroup root) {
            this.root = root;
        }

        public final ImageView getImage() {
            ImageView image = this.image;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }

            return image;
        }

        public final void setImage(ImageView image) {
            this.image = image;
        }

        public final TextView getTitle() {
            TextView title = this.title;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }

            return title;
        }

        public final void setTitle(TextView title) {
            this.title = title;
        }

        public final TextView getDescription() {
            TextView description = this.description;
            if (description == null) {
                Intrinsics.throwUninitializedPropertyAccessException("description");
                throw null;
            }

            return description;
        }

        public final void setDescription(TextView description) {
            this.description = description;
        }

        public final TextView getLabel() {
            TextView label = this.label;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("label");
                throw null;
            }

            return label;
        }

        public final void setLabel(TextView label) {
            this.label = label;
        }

        public final Integer getBgColor() {
            return this.bgColor;
        }

        public final void setBgColor(final Integer bgColor) {
            this.bgColor = bgColor;
        }

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            // The root is a frame with id R.id.feed; with clipToPadding and clipChildren off, the
            // card and its shadow may draw into the frame's 16 padding.
            View rootView = Strings.createView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
            _FrameLayout frame = (_FrameLayout) rootView;
            frame.setId(R.id.feed);
            int padding = O000000o.dip(frame.getContext(), 16);
            frame.setPadding(padding, padding, padding, padding);
            frame.setClipToPadding(false);
            frame.setClipChildren(false);
            // The foreground is the theme's selectableItemBackground, drawn over the whole row as
            // click feedback.
            frame.setForeground(ViewExtKt.compatDrawable(frame,
                    ContextExtKt.attrRes(frame.getContext(), R.attr.selectableItemBackground)));
            // A new BgColorLambda rather than a shared instance, because it reads this FeedAnko's
            // bgColor.
            ColorfulKt.colorful(frame, new BgColorLambda());

            View cardView = Strings.createView(frame, 0, $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW());
            _CardView card = (_CardView) cardView;
            card.setCardElevation(O000000o.dip(card.getContext(), 4));
            ColorfulKt.colorful(card, FeedCardColorLambda.INSTANCE);

            // The horizontal row inside the card: the image first, then the text block.
            View linearView = Strings.createView(card, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
            _LinearLayout linear = (_LinearLayout) linearView;
            linear.setMinimumHeight(O000000o.dip(linear.getContext(), 64));
            // The image view is built directly rather than through a factory, so the context is
            // taken from the parent and wrapped by hand, passing 0 as the theme.
            Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(linear), 0);
            SquareImageView imageView = new SquareImageView(context);
            imageView.setId(R.id.image);
            linear.addView(imageView);
            // WRAP_CONTENT width and MATCH_PARENT height.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(imageParams);
            // Stored so that getImage returns it to Glide during binding.
            this.image = imageView;

            View contentView = Strings.createView(linear, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRELATIVE_LAYOUT());
            _RelativeLayout content = (_RelativeLayout) contentView;
            // The first setPadding sets top and bottom to 8 and keeps left and right; the second
            // then sets right to 8 and keeps the new top and bottom, so only left keeps its
            // earlier value.
            int verticalPadding = O000000o.dip(content.getContext(), 8);
            content.setPadding(content.getPaddingLeft(), verticalPadding, content.getPaddingRight(), verticalPadding);
            int rightPadding = O000000o.dip(content.getContext(), 8);
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), rightPadding,
                    content.getPaddingBottom());

            View labelView = Strings.createView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView labelText = (TextView) labelView;
            // The id must be set here, because the title's LEFT_OF rule below reads it.
            labelText.setId(R.id.label);
            labelText.setTextSize(12.0F);
            ColorfulKt.colorful(labelText, FeedLabelColorLambda.INSTANCE);
            content.addView(labelView);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the label to the top-right corner.
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            labelText.setLayoutParams(labelParams);
            this.label = labelText;

            View titleView = Strings.createView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView titleText = (TextView) titleView;
            titleText.setId(R.id.title);
            // One line, ellipsized at the end, so a long title does not wrap under the label.
            titleText.setSingleLine();
            titleText.setTextSize(16.0F);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            ColorfulKt.colorful(titleText, FeedTitleColorLambda.INSTANCE);
            content.addView(titleView);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // the title sits left of the label, which needs an id for the rule
            int labelId = this.label.getId();
            // NO_ID is -1 and means the label has no id; R.id.label is assigned above, so this
            // check passes, and it would throw AnkoException if that assignment were removed.
            if (labelId == View.NO_ID) {
                throw new AnkoException(Strings.withPrefix("Id is not set for ", this.label));
            }
            // The title stretches from the left edge to the label.
            titleParams.addRule(RelativeLayout.LEFT_OF, labelId);
            // Keeps a gap of O000000o.dip(…, 4) between the title and the label.
            titleParams.rightMargin = O000000o.dip(content.getContext(), 4);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleText.setLayoutParams(titleParams);
            this.title = titleText;

            View descriptionView = Strings.createView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView descriptionText = (TextView) descriptionView;
            descriptionText.setEllipsize(TextUtils.TruncateAt.END);
            descriptionText.setMaxLines(2);
            descriptionText.setTextSize(14.0F);
            ColorfulKt.colorful(descriptionText, FeedDescriptionColorLambda.INSTANCE);
            content.addView(descriptionView);
            RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the description under the title through O000000o.below, with a top margin
            // from O000000o.dip(…, 4).
            O000000o.below(descriptionParams, this.title);
            descriptionParams.topMargin = O000000o.dip(content.getContext(), 4);
            descriptionText.setLayoutParams(descriptionParams);
            this.description = descriptionText;

            // The text block is added after its children are built; MATCH_PARENT width lets it
            // take the space left after the image and the 8 left margin.
            linear.addView(contentView);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.leftMargin = O000000o.dip(linear.getContext(), 8);
            contentParams.gravity = Gravity.CENTER_VERTICAL;
            contentView.setLayoutParams(contentParams);

            // Children are attached innermost first: linear into card, card into frame, then the
            // frame into ui below.
            card.addView(linearView);
            frame.addView(cardView);
            cardView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Attaches the root as a ViewGroup child when ui is one; otherwise it goes through
            // AnkoContext.addView with null params.
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(rootView);
            } else {
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.withSuffix(ui, " is the wrong parent"));
                }
                ui.addView(rootView, null);
            }
            // root is set only after the tree is attached, and the method returns ui.getView(),
            // not rootView.
            this.root = (FrameLayout) rootView;
            return ui.getView();
        }

        /**
         * An inner, non-static class, so it can read the enclosing FeedAnko's bgColor at call
         * time; an item color wins over the Colorful body color.
         */
        final class BgColorLambda extends Lambda implements Function2 {

            @Override
            public Object invoke(Object p1, Object p2) {
                this.invoke((_FrameLayout) p1, (Colorful) p2);
                return Unit.INSTANCE;
            }

            public final void invoke(_FrameLayout frameLayout, Colorful colorful) {
                Integer it = FeedAnko.this.getBgColor();
                // Example: a bgColor of 0xFF00FF00 paints the frame green; a null bgColor paints
                // it with colorful.getBody().
                frameLayout.setBackgroundColor(it != null ? it.intValue() : colorful.getBody());
            }

            BgColorLambda() {
                super(2);
            }
        }
    }
}
