package com.brinedor.zlive.widget.item;

import android.annotation.SuppressLint;
import android.text.TextUtils;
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
import com.brinedor.zlive.ButtonFactory;
import com.brinedor.zlive.AnkoCardView;
import com.brinedor.zlive.CardViewFactory;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.screen.home.custom.CustomScreen;
import com.brinedor.zlive.widget.AnkoViewBinder;

import dagger.android.DaggerUtils;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.AnkoWidgets;
import org.jetbrains.anko.AnkoLayouts;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoContext;

/**
 * Shows a custom channel as a card row with its title and a drag handle. Pressing the handle asks
 * the screen to start reordering this row.
 */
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
      anko.getTitle().setText(data.display());
      anko.getDragBtn().setOnTouchListener(new View.OnTouchListener() {
         @Override
         public final boolean onTouch(View view, MotionEvent event) {
            // Start dragging as soon as the handle is pressed
            if (event.getActionMasked() == 0) {
               // The holder is passed so the screen knows which row to move.
               CustomChannelItemBinder.this.screen.startDrag(holder);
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
         AnkoLayouts layouts = AnkoLayouts.INSTANCE;
         View frameView = (View)Strings.invokeOnView(ui, 0, AnkoLayouts.getFrameLayoutFactory());
         _FrameLayout frame = (_FrameLayout)frameView;
         // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the row spans the list width and is as tall
         // as its content.
         frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
         // The ripple foreground is resolved from the theme attribute of this frame's context.
         frame.setForeground(ContextCompat.getDrawable(frame.getContext(), ContextExtKt.attrRes(frame.getContext(), R.attr.selectableItemBackground)));

         // Card holding the row
         CardViewFactory cardFactories = CardViewFactory.INSTANCE;
         View cardView = (View)Strings.invokeOnView(frame, 0, CardViewFactory.getCardViewFactory());
         AnkoCardView card = (AnkoCardView)cardView;
         // The card background follows the theme's body colour through the colorizer.
         ColorfulKt.colorful(card, CustomChannelCardColorizer.INSTANCE);
         card.setCardElevation(DaggerUtils.dpToPx(card.getContext(), 1));
         card.setRadius(DaggerUtils.dpToPx(card.getContext(), 2));
         card.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
         // 48 dp serves as both the title height and the handle's width and height, so the row is
         // 48 dp tall.
         int size = DaggerUtils.dpToPx(card.getContext(), 48);

         // Row: title on the left, drag handle on the right
         AnkoLayouts rowLayouts = AnkoLayouts.INSTANCE;
         View rowView = (View)Strings.invokeOnView(card, 0, AnkoLayouts.getLinearLayoutFactory());
         _LinearLayout row = (_LinearLayout)rowView;
         AnkoWidgets widgets = AnkoWidgets.INSTANCE;
         View titleView = (View)Strings.invokeOnView(row, 0, AnkoWidgets.getTextViewFactory());
         TextView titleText = (TextView)titleView;
         titleText.setSingleLine();
         titleText.setTextSize(16.0F);
         // 16 is Gravity.CENTER_VERTICAL.
         titleText.setGravity(16);
         int padding = DaggerUtils.dpToPx(titleText.getContext(), 8);
         // Only horizontal padding is set to 8 dp; the vertical padding is kept as it was.
         titleText.setPadding(padding, titleText.getPaddingTop(), padding, titleText.getPaddingBottom());
         titleText.setEllipsize(TextUtils.TruncateAt.END);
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

         // Width 0 with weight 1 gives the title all the space left after the 48 dp handle.
         // Together with single-line mode and end ellipsis, long names are cut rather than pushing
         // the handle out.
         titleText.setLayoutParams(new LinearLayout.LayoutParams(0, size, 1.0F));
         this.title = titleText;

         ButtonFactory buttonFactories = ButtonFactory.INSTANCE;
         View buttonView = (View)Strings.invokeOnView(row, 0, ButtonFactory.getImageButtonFactory());
         ImageButton button = (ImageButton)buttonView;
         ColorfulKt.colorful(button, CustomChannelDragColorizer.INSTANCE);
         // The borderless ripple is resolved from the theme attribute.
         button.setBackgroundResource(ContextExtKt.attrRes(button, R.attr.selectableItemBackgroundBorderless));
         button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         if (rowIsViewGroup) {
            row.addView(buttonView);
         } else {
            if (!(row instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(row, " is the wrong parent"));
            }

            row.addView(buttonView, (ViewGroup.LayoutParams)null);
         }

         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
         // 16 centres the handle vertically in the row.
         buttonParams.gravity = 16;
         button.setLayoutParams(buttonParams);
         this.dragBtn = button;
         card.addView(rowView);
         frame.addView(cardView);
         // These FrameLayout params replace the ones set on the card earlier, because margins need
         // MarginLayoutParams. They give a 2 dp gap above and below each card.
         ViewGroup.MarginLayoutParams cardParams = new FrameLayout.LayoutParams(-1, -2);
         cardParams.bottomMargin = cardParams.topMargin = DaggerUtils.dpToPx(frame.getContext(), 2);
         card.setLayoutParams(cardParams);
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
