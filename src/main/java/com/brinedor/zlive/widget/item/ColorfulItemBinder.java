/*
 * Builds and binds one grid cell per Colorful theme: an 80dp square swatch with a check mark
 * centred over it. onCreateAnko gives the AnkoViewBinder base a new ColorfulAnko, whose createView
 * fills the rect and indicator fields. onBindAnko then reads those fields through getters that
 * throw if createView has not run yet. Binding paints the swatch with the theme's primary colour
 * and sends a click on the whole cell to ThemeScreen.onSelectDayTheme. The check mark is shown
 * only when the theme's name equals the string held in the day-theme preference.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.data.pref.StringPreference;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.theme.ThemeScreen;
import com.brinedor.zlive.widget.AnkoViewBinder;
import com.brinedor.zlive.widget.SquareView;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;

public final class ColorfulItemBinder extends AnkoViewBinder<Colorful, ColorfulItemBinder.ColorfulAnko> {
   /**
    * Receives the theme chosen by a click on any cell.
    */
   private final ThemeScreen screen;
   /**
    * Holds the name of the current day theme; it is read again on every bind, so a change takes
    * effect the next time a cell is bound.
    */
   private final StringPreference dayThemePref;

   public ColorfulItemBinder(ThemeScreen screen, StringPreference dayThemePref) {
      this.screen = screen;
      this.dayThemePref = dayThemePref;
   }

   @Override
   public void onBindAnko(AnkoViewHolder<ColorfulAnko> holder, ColorfulAnko anko, Colorful data) {
      // The colour is set on every bind, so a cell never keeps the swatch colour of an item it
      // showed earlier.
      anko.getRect().setBackgroundColor(data.getPrimary());
      // Each bind installs a new listener that captures this bind's data, so a click reports the
      // theme currently shown rather than an earlier one.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ColorfulItemBinder.this.screen.onSelectDayTheme(data);
         }
      });
      // Intrinsics.areEqual is null-safe equality: a name of "dark" and a preference value of
      // "dark" show the mark, and two nulls also count as equal.
      if (Intrinsics.areEqual(data.getName(), (String)this.dayThemePref.get())) {
         ImageView indicator = anko.getIndicator();
         if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
         }

         // Tints the ic_selected icon with the theme's iconPrimary colour before showing it.
         anko.getIndicator().setImageDrawable(ViewExtKt.tintDrawable(anko.getIndicator(), R.drawable.ic_selected, data.getIconPrimary()));
      } else {
         // The mark must be hidden explicitly, because these views may have shown it for the
         // selected theme before.
         ImageView indicator = anko.getIndicator();
         if (indicator != null) {
            indicator.setVisibility(View.GONE);
         }
      }

   }

   @Override
   public ColorfulAnko onCreateAnko() {
      // Each call returns a fresh component, so every cell holds its own view references.
      return new ColorfulAnko();
   }

   public static final class ColorfulAnko implements AnkoComponent<ViewGroup> {
      /**
       * Set by createView; null until then, which the getters turn into an exception.
       */
      public View rect;
      public ImageView indicator;

      @Override
      public View createView(AnkoContext<? extends ViewGroup> ui) {
         $$Anko$Factories$Sdk25ViewGroup layouts = $$Anko$Factories$Sdk25ViewGroup.INSTANCE;
         // The root frame is built first and attached to ui only at the end, after its children
         // are in place.
         View frameView = (View)Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
         _FrameLayout frame = (_FrameLayout)frameView;

         // Square colour swatch filling the cell
         Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(frame), 0);
         View square = new SquareView(context);
         // 80dp is converted to pixels for the current screen; for example, a density of 2.0 gives
         // 160px in each direction.
         int width = DimensionsKt.dip(square.getContext(), 80);
         int height = DimensionsKt.dip(square.getContext(), 80);
         square.setLayoutParams(new ViewGroup.LayoutParams(width, height));
         // The square is added before the indicator, so the FrameLayout draws the check mark on
         // top of it.
         boolean frameIsViewGroup = frame instanceof ViewGroup;
         if (frameIsViewGroup) {
            frame.addView(square);
         } else {
            if (!(frame instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(frame, " is the wrong parent"));
            }

            frame.addView(square, (ViewGroup.LayoutParams)null);
         }

         this.rect = square;

         // Centered check mark shown on the selected theme
         $$Anko$Factories$Sdk25View widgets = $$Anko$Factories$Sdk25View.INSTANCE;
         // The check mark is a second child of the same frame, added after the swatch so it stays
         // above it.
         View indicatorView = (View)Strings.invokeOnView(frame, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
         ImageView imageView = (ImageView)indicatorView;
         if (frameIsViewGroup) {
            frame.addView(indicatorView);
         } else {
            if (!(frame instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(frame, " is the wrong parent"));
            }

            frame.addView(indicatorView, (ViewGroup.LayoutParams)null);
         }

         // The check mark keeps its drawable's size.
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // Places the mark in the middle of the swatch.
         params.gravity = Gravity.CENTER;
         imageView.setLayoutParams(params);
         this.indicator = imageView;
         // The finished frame is attached to ui; a parent that is neither a ViewGroup nor an
         // AnkoContext raises an AnkoException naming it.
         if (ui instanceof ViewGroup) {
            ((ViewGroup)ui).addView(frameView);
         } else {
            if (!(ui instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
            }

            ui.addView(frameView, (ViewGroup.LayoutParams)null);
         }

         // Returns the root view that ui holds after the frame has been attached.
         return ui.getView();
      }

      /**
       * Throws UninitializedPropertyAccessException naming "indicator" instead of returning null
       * when createView has not run.
       */
      public final ImageView getIndicator() {
         ImageView indicator = this.indicator;
         if (indicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicator");
         }

         return indicator;
      }

      public final void setIndicator(ImageView indicator) {
         this.indicator = indicator;
      }

      /**
       * Same contract as getIndicator: it fails loudly for "rect" until createView has stored the
       * swatch.
       */
      public final View getRect() {
         View rect = this.rect;
         if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rect");
         }

         return rect;
      }

      public final void setRect(View rect) {
         this.rect = rect;
      }
   }
}
