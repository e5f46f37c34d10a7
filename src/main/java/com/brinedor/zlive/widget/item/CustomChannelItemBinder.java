/*
 * Builds and binds one row of the custom-channel list: a full-width card holding a single-line
 * title and a drag handle. onCreateAnko gives the AnkoViewBinder base a new CustomChannelAnko,
 * whose createView fills the title and dragBtn fields. onBindAnko reads those fields through
 * getters that throw if createView has not run. Binding writes the channel's display text and
 * makes a press on the handle start a drag of this holder through CustomScreen. The colours of the
 * card, title and handle come from colorizer objects passed to ColorfulKt.colorful, not from the
 * binder.
 */
package com.brinedor.zlive.widget.item;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.screen.home.custom.CustomScreen;
import com.brinedor.zlive.widget.AnkoViewBinder;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoContext;

public final class CustomChannelItemBinder extends AnkoViewBinder<CustomChannel, CustomChannelItemBinder.CustomChannelAnko> {
   private final CustomScreen screen;
   private final SiteManager siteManager;

   public CustomChannelItemBinder(CustomScreen screen, SiteManager siteManager) {
      this.screen = screen;
      this.siteManager = siteManager;
   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public void onBindAnko(final AnkoViewHolder<CustomChannelAnko> holder, CustomChannelAnko anko, CustomChannel data) {
      // The title is rewritten on every bind with the channel's display() text.
      anko.getTitle().setText(data.display());
      // Each bind replaces the handle's touch listener; the captured holder tells the screen which
      // row to drag.
      anko.getDragBtn().setOnTouchListener(new View.OnTouchListener() {
         @Override
         public final boolean onTouch(View view, MotionEvent event) {
            // Start dragging as soon as the handle is pressed
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
               CustomChannelItemBinder.this.screen.startDrag(holder);
               // Returning true consumes the press, so the button's own touch handling does not
               // run for it; every other action returns false and reaches the button as usual.
               return true;
            } else {
               return false;
            }
         }
      });
   }

   @Override
   public CustomChannelAnko onCreateAnko() {
      return new CustomChannelAnko();
   }

   public static final class CustomChannelAnko implements AnkoComponent<ViewGroup> {
      public TextView title;
      public ImageButton dragBtn;

      @Override
      public View createView(AnkoContext<? extends ViewGroup> ui) {
         $$Anko$Factories$Sdk25ViewGroup layouts = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
         View frameView = (View)Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
         _FrameLayout frame = (_FrameLayout)frameView;
         // The row spans the list width and is as tall as its content.
         frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         // Uses the drawable found for the theme's selectableItemBackground attribute as the
         // frame's foreground, so press feedback is drawn over the card.
         frame.setForeground(ContextCompat.getDrawable(frame.getContext(), ContextExtKt.attrRes(frame.getContext(), R.attr.selectableItemBackground)));

         // Card holding the row
         $$Anko$Factories$CardviewV7ViewGroup cardFactories = $$Anko$Factories$CardviewV7ViewGroup.INSTANCE;
         View cardView = (View)Strings.invokeOnView(frame, 0, $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW());
         _CardView card = (_CardView)cardView;
         // The card's background colour is applied through the card colorizer.
         ColorfulKt.colorful(card, CustomChannelCardColorizer.INSTANCE);
         // Elevation of 1dp and corner radius of 2dp, both converted to pixels for the screen.
         card.setCardElevation(DimensionsKt.dip(card.getContext(), 1));
         card.setRadius(DimensionsKt.dip(card.getContext(), 2));
         // These params are temporary; after the card is added to the frame they are replaced by
         // FrameLayout params that carry margins.
         card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         // A single 48dp size sets both the title height and the square drag handle, so the two
         // line up.
         int size = DimensionsKt.dip(card.getContext(), 48);

         // Row: title on the left, drag handle on the right
         $$Anko$Factories$Sdk25ViewGroup rowLayouts = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
         // A LinearLayout is horizontal by default, so the title and the handle sit side by side
         // in the order they are added.
         View rowView = (View)Strings.invokeOnView(card, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
         _LinearLayout row = (_LinearLayout)rowView;
         $$Anko$Factories$Sdk25View widgets = $$Anko$Factories$Sdk25View.INSTANCE;
         View titleView = (View)Strings.invokeOnView(row, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
         TextView titleText = (TextView)titleView;
         // Together with the END ellipsis below, a long name stays on one line and is cut with an
         // ellipsis.
         titleText.setSingleLine();
         titleText.setTextSize(16.0F);
         titleText.setGravity(Gravity.CENTER_VERTICAL);
         int padding = DimensionsKt.dip(titleText.getContext(), 8);
         // Adds 8dp of padding on the left and right only; the top and bottom padding keep their
         // current values.
         titleText.setPadding(padding, titleText.getPaddingTop(), padding, titleText.getPaddingBottom());
         titleText.setEllipsize(TextUtils.TruncateAt.END);
         // The title colour is applied through the title colorizer.
         ColorfulKt.colorful(titleText, CustomChannelTitleColorizer.INSTANCE);
         boolean rowIsViewGroup = row instanceof ViewGroup;
         if (rowIsViewGroup) {
            row.addView(titleView);
         } else {
            if (!(row instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(row, " is the wrong parent"));
            }

            row.addView(titleView, (ViewGroup.LayoutParams)null);
         }

         // A width of 0 with weight 1 gives the title all the space the handle leaves; for
         // example, a 360dp row leaves 312dp for the title.
         titleText.setLayoutParams(new LinearLayout.LayoutParams(0, size, 1.0F));
         this.title = titleText;

         $$Anko$Factories$Sdk25View buttonFactories = $$Anko$Factories$Sdk25View.INSTANCE;
         View buttonView = (View)Strings.invokeOnView(row, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_BUTTON());
         ImageButton button = (ImageButton)buttonView;
         ColorfulKt.colorful(button, CustomChannelDragColorizer.INSTANCE);
         // A borderless selectable background, so the handle shows press feedback without a
         // visible button box.
         button.setBackgroundResource(ContextExtKt.attrRes(button, R.attr.selectableItemBackgroundBorderless));
         // CENTER_INSIDE centres the icon and shrinks it only if it is larger than the 48dp
         // square.
         button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         if (rowIsViewGroup) {
            row.addView(buttonView);
         } else {
            if (!(row instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(row, " is the wrong parent"));
            }

            row.addView(buttonView, (ViewGroup.LayoutParams)null);
         }

         // The handle is a 48dp square, centred vertically beside the title.
         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
         // Centres the handle vertically in the row.
         buttonParams.gravity = Gravity.CENTER_VERTICAL;
         button.setLayoutParams(buttonParams);
         this.dragBtn = button;
         // The row goes inside the card, and the card goes inside the frame.
         card.addView(rowView);
         frame.addView(cardView);
         // FrameLayout params replace the plain ones so the margins apply: 2dp above and below
         // each card leaves a 4dp gap between neighbouring rows.
         ViewGroup.MarginLayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         cardParams.bottomMargin = cardParams.topMargin = DimensionsKt.dip(frame.getContext(), 2);
         card.setLayoutParams(cardParams);
         // The frame is attached last; any other parent type raises an AnkoException naming it.
         if (ui instanceof ViewGroup) {
            ((ViewGroup)ui).addView(frameView);
         } else {
            if (!(ui instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
            }

            ui.addView(frameView, (ViewGroup.LayoutParams)null);
         }

         return ui.getView();
      }

      /**
       * Throws UninitializedPropertyAccessException naming "title" when createView has not stored
       * it yet.
       */
      public final TextView getTitle() {
         TextView title = this.title;
         if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
         }

         return title;
      }

      public final void setTitle(TextView title) {
         this.title = title;
      }

      /**
       * Same contract for the drag handle, which onBindAnko needs before it can attach the touch
       * listener.
       */
      public final ImageButton getDragBtn() {
         ImageButton dragBtn = this.dragBtn;
         if (dragBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dragBtn");
         }

         return dragBtn;
      }

      public final void setDragBtn(ImageButton dragBtn) {
         this.dragBtn = dragBtn;
      }
   }
}
