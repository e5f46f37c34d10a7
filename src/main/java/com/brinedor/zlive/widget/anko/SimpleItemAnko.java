/*
 * Builds one list row as a view tree: a full-width FrameLayout holding a LinearLayout with an
 * icon, a title and a selection indicator. createView keeps the icon, title and indicator in
 * fields so callers can fill, show or hide them later, and the getters throw if read before
 * createView has set them. isPrimary is fixed at construction and picks which Colorful colours the
 * row background and title text use, through colorful callbacks that are handed the current
 * Colorful. The icon and indicator are added as GONE, so a new row shows only its title.
 */
package com.brinedor.zlive.widget.anko;

import com.brinedor.zlive.Strings;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

/**
 * Clickable row with an icon, a single-line title and a selection indicator;
 * the icon and the indicator start hidden.
 */
public final class SimpleItemAnko implements AnkoComponent<ViewGroup> {

   public ImageView icon;


   public View indicator;


   public TextView title;


   final boolean isPrimary;


   @Override
   public View createView( AnkoContext<? extends ViewGroup> ui){
      // The root frame comes from the FRAME_LAYOUT factory, and the cast to _FrameLayout depends
      // on that factory's result type.
      View view = (View) Strings.newView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
      _FrameLayout frameLayout =(_FrameLayout) view;
      // Width and height params are set here only above KITKAT; on KITKAT and below the root keeps
      // whatever params it is given later.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
         frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      // The theme's selectableItemBackground goes on the frame's foreground, so the pressed
      // highlight is drawn above the LinearLayout's solid colour instead of being hidden under it.
      frameLayout.setForeground(ContextCompat.getDrawable(ui.getCtx(), ContextExtKt.attrRes((View) frameLayout, R.attr.selectableItemBackground)));




      View view2 = (View) Strings.newView(frameLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
      _LinearLayout ankoLinearLayout =(_LinearLayout) view2;
      // The row background is the primary colour when isPrimary is true and the window colour
      // otherwise.
      ColorfulKt.colorful(ankoLinearLayout, new Function2<LinearLayout, Colorful, Unit>() {
         @Override
         public Unit invoke(LinearLayout linearLayout, Colorful colorful) {
            if (isPrimary) {
               linearLayout.setBackgroundColor(colorful.getPrimary());
            } else {
               linearLayout.setBackgroundColor(colorful.getWindow());
            }
            return Unit.INSTANCE;
         }
      });



      View iconView = (View) Strings.newView(ankoLinearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
      ImageView imageView =(ImageView) iconView;
      ImageView imageView3 =(ImageView) imageView;
      // The icon starts GONE, so it takes no room until a caller shows it.
      if (imageView3 != null) {
         imageView3.setVisibility(View.GONE);
      }

      // The icon is attached by checking the parent's type: a ViewGroup gets addView, an
      // AnkoContext gets addView with null params, and any other parent throws AnkoException.
      if (ankoLinearLayout instanceof ViewGroup) {
         ((ViewGroup) ankoLinearLayout).addView(iconView);
      } else {
         if (ankoLinearLayout instanceof AnkoContext) {
            ((AnkoContext) ankoLinearLayout).addView(iconView, null);
         } else {
            throw new AnkoException( (ankoLinearLayout + " is the wrong parent"));
         }
      }


      View imageView2 = imageView;
      // The icon box is dip 48 on each side with dip 16 on the left and dip 8 above and below, so
      // a visible icon makes the row dip 64 tall (8 + 48 + 8).
      int dip = O000000o.dip(ankoLinearLayout.getContext(), 48);
      int dip1 = O000000o.dip(ankoLinearLayout.getContext(), 48);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip, dip1);
      layoutParams.leftMargin = O000000o.dip(ankoLinearLayout.getContext(), 16);
      layoutParams.bottomMargin = layoutParams.topMargin = O000000o.dip(ankoLinearLayout.getContext(), 8);
      imageView2.setLayoutParams(layoutParams);
     // Storing the ImageView here is what lets getIcon work after createView.
     icon = imageView;

      View titleView = (View) Strings.newView(ankoLinearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      TextView textView =(TextView) titleView;
      TextView textView2 =(TextView) textView;
      // Single-line text together with the END ellipsize below cuts a long title with an ellipsis
      // instead of wrapping it.
      textView2.setSingleLine();
      // The title uses the primary-title colour on primary rows and the body-title colour
      // otherwise, matching the background choice above.
      ColorfulKt.colorful(textView2, new Function2<TextView, Colorful, Unit>() {
         @Override
         public Unit invoke(TextView textView,  Colorful colorful) {
            if (isPrimary) {
               textView.setTextColor(colorful.getTextPrimaryTitle());
            } else {
               textView.setTextColor(colorful.getTextBodyTitle());
            }
            return Unit.INSTANCE;
         }
      });

      // The size of 16 is in the TextView's default unit, sp.
      textView2.setTextSize(16.0f);
      // Centers the text within its 48 height.
      textView2.setGravity(Gravity.CENTER_VERTICAL);
      int dip5 = O000000o.dip(textView2.getContext(), 16);
      // Only the horizontal padding changes, to dip 16 on each side; the existing top and bottom
      // padding is kept.
      textView2.setPadding(dip5, textView2.getPaddingTop(), dip5, textView2.getPaddingBottom());
      textView2.setEllipsize(TextUtils.TruncateAt.END);

      ankoLinearLayout.addView((View) textView2);
      TextView textView3 = (TextView) textView2;
      int dip2 = O000000o.dip(ankoLinearLayout.getContext(), 48);
      // Width 0 with weight 1 gives the title all the width the icon and indicator leave over, and
      // the fixed dip 48 height keeps the row at least that tall while the icon is GONE.
      LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, dip2, 1.0f);
      layoutParams2.gravity = Gravity.CENTER_VERTICAL;
      textView3.setLayoutParams(layoutParams2);
      title = textView;


      // The indicator also starts GONE; callers show it to mark the row as selected.
      View indicatorView = (View) Strings.newView(ankoLinearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
      ImageView imageView4 = (ImageView) indicatorView;
      ImageView imageView5 =(ImageView) imageView4;
      if (imageView5 != null) {
         imageView5.setVisibility(View.GONE);
      }

      // The indicator image is the ic_selected drawable tinted with the current accent colour.
      ColorfulKt.colorful(imageView5, new Function2<ImageView, Colorful, Unit>() {
         @Override
         public Unit invoke(ImageView imageView, Colorful colorful) {
            imageView.setImageDrawable(ViewExtKt.tintDrawable(imageView, com.brinedor.zlive.R.drawable.ic_selected, colorful.getAccent()));
            return Unit.INSTANCE;
         }
      });

      ankoLinearLayout.addView((View) imageView5);
      View imageView6 = imageView4;
      // The indicator wraps its drawable, is centered vertically and keeps dip 16 from the row's
      // right edge.
      LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams3.gravity = Gravity.CENTER_VERTICAL;
      layoutParams3.rightMargin = O000000o.dip(ankoLinearLayout.getContext(), 16);
      imageView6.setLayoutParams((ViewGroup.LayoutParams) layoutParams3);

     indicator = imageView5;
      FrameLayout frameLayout1 =(FrameLayout) frameLayout;
      // The LinearLayout joins the frame only after all three children are added, and it then gets
      // FrameLayout params so it fills the frame's width.
      frameLayout1.addView(view2);
      LinearLayout linearLayout =(LinearLayout) view2;
      linearLayout.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // The root is added to ui the same way as the icon, and ui.getView() is what createView
      // returns.
      if (ui instanceof ViewGroup) {
         ((ViewGroup) ui).addView(view);
      } else {
         ui.addView(view, null);
      }
      return ui.getView();
   }


   /**
    * Every getter throws through Intrinsics when its field is null, which happens before
    * createView runs or after a setter stores null.
    */
   public final ImageView getIcon() {
      ImageView icon = this.icon;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("icon");
      }

      return icon;
   }


   public final View getIndicator() {
      View indicator = this.indicator;
      if (indicator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("indicator");
      }

      return indicator;
   }


   public final TextView getTitle() {
      TextView title = this.title;
      if (title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("title");
      }

      return title;
   }


   /**
    * Setters only replace the stored reference; the view tree built by createView does not change.
    */
   public final void setIcon( ImageView icon) {
      this.icon = icon;
   }


   public final void setIndicator( View indicator) {
      this.indicator = indicator;
   }


   public final void setTitle( TextView title) {
      this.title = title;
   }

   public SimpleItemAnko(boolean isPrimary) {
      this.isPrimary = isPrimary;
   }
}
