/*
 * Binds PayPackage items to card rows that show a formatted price, a description and a selection
 * icon, and lets a tap make a row the selected one. PayPackageAnko builds each row's view tree
 * once and keeps the price, description and icon views in fields; onBindAnko then fills those
 * views for each package. The binder holds one selected package that applies to every row it
 * binds, and a row shows its icon only when its price equals the selected package's price. A tap
 * stores the tapped package as selected and then passes it to the callback given to the
 * constructor.
 */
package com.brinedor.zlive.widget.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.PayPackage;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.AnkoViewBinder;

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

public final class PayPackageItemBinder extends AnkoViewBinder<PayPackage, PayPackageItemBinder.PayPackageAnko> {
  /**
   * The package whose price marks rows as selected; while it is null, no row shows the icon.
   */
  private PayPackage selected;
  /**
   * Receives each tapped package, after selected has already been updated.
   */
  private final Function1<PayPackage, Unit> callback;

  public final PayPackage getSelected() {
    return this.selected;
  }

  public final void setSelected(PayPackage selected) {
    this.selected = selected;
  }


  /**
   * A row may be bound again on a recycled view, so the icon visibility and the click listener are
   * set on every bind rather than kept from an earlier package.
   */
  public void onBindAnko(AnkoViewHolder<PayPackageItemBinder.PayPackageAnko> holder, final PayPackageItemBinder.PayPackageAnko anko, final PayPackage payPackage) {
    Context ctx = holder.itemView.getContext();
    // The price is passed as the format argument of pay_price, so the row's text follows that
    // resource rather than showing the raw number.
    anko.getPrice().setText(ctx.getString(R.string.pay_price, new Object[]{payPackage.getPrice()}));
    anko.getDes().setText(payPackage.getDes());
    int price = payPackage.getPrice();
    PayPackage current = this.selected;
    boolean isSelected = false;
    // Selection is matched by price, not by object. With selected priced 30, a row priced 30 gets
    // isSelected true and a row priced 60 gets false, so two packages with the same price would
    // both show the icon.
    if (current != null && price == current.getPrice()) {
      isSelected = true;
    }

    View indicator;
    if (isSelected) {
      indicator = anko.getIndicator();
      if (indicator != null) {
        // An unselected row takes no space for the indicator.
        indicator.setVisibility(View.VISIBLE);
      }
    } else {
      indicator = anko.getIndicator();
      if (indicator != null) {
        indicator.setVisibility(View.GONE);
      }
    }

    // The listener captures this row's package and replaces the old listener on each bind, so a
    // recycled view reports the package it shows now.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Selected is set before the callback runs, so the callback can read the new value through
        // getSelected. Only the field changes here; rows already on screen keep their icon state
        // until they are bound again.
        PayPackageItemBinder.this.setSelected(payPackage);
        PayPackageItemBinder.this.callback.invoke(payPackage);
      }
    });
  }

  @Override
  public PayPackageItemBinder.PayPackageAnko onCreateAnko() {
    return new PayPackageItemBinder.PayPackageAnko();
  }

  public PayPackageItemBinder(Function1<? super PayPackage, Unit> callback) {
    // The cast narrows the wildcard type; it holds because callback is only invoked with a
    // PayPackage.
    this.callback = (Function1<PayPackage, Unit>)callback;
  }

  /**
   * Builds one pay package row and keeps references to its price, description and icon views;
   * those fields stay null until createView has run.
   */
  public static final class PayPackageAnko implements AnkoComponent<ViewGroup> {
    @Override
    public View createView(AnkoContext<? extends ViewGroup> ui) {
      View cardView = (View)Strings.invokeOnView(ui, 0, $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW());
      _CardView card = (_CardView)cardView;
      ColorfulKt.colorful(card, new Function2() {
        @Override
        public Object invoke(Object view, Object colorful) {
          this.invoke((_CardView)view, (Colorful)colorful);
          return Unit.INSTANCE;
        }

        public final void invoke(_CardView view, Colorful colorful) {
          view.setCardBackgroundColor(colorful.getBody());
        }
      });
      card.setCardElevation(O000000o.dip(card.getContext(), 1));
      card.setRadius(O000000o.dip(card.getContext(), 2));
      View frameView = (View)Strings.invokeOnView(card, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
      _FrameLayout frame = (_FrameLayout)frameView;
      View columnView = (View)Strings.invokeOnView(frame, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
      _LinearLayout column = (_LinearLayout)columnView;
      int padding = O000000o.dip(column.getContext(), 4);
      // Each setPadding call changes one axis and keeps the other: the first sets top and bottom
      // from dip 4, the second sets left and right from dip 8.
      column.setPadding(column.getPaddingLeft(), padding, column.getPaddingRight(), padding);
      padding = O000000o.dip(column.getContext(), 8);
      column.setPadding(padding, column.getPaddingTop(), padding, column.getPaddingBottom());
      View child = (View)Strings.invokeOnView(column, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      TextView text = (TextView)child;
      // Text_Title is applied first, so the size of 14 set next overrides the size from that
      // style.
      O000000o.setTextAppearance(text, R.style.Text_Title);
      text.setTextSize(14.0F);
      ColorfulKt.colorful(text, new Function2() {
        @Override
        public Object invoke(Object view, Object colorful) {
          this.invoke((TextView)view, (Colorful)colorful);
          return Unit.INSTANCE;
        }

        public final void invoke(TextView view, Colorful colorful) {
          view.setTextColor(colorful.getTextBodyTitle());
        }
      });
      column.addView(child);
      text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.price = text;
      child = (View)Strings.invokeOnView(column, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      text = (TextView)child;
      O000000o.setTextAppearance(text, R.style.Text_Secondary);
      ColorfulKt.colorful(text, new Function2() {
        @Override
        public Object invoke(Object view, Object colorful) {
          this.invoke((TextView)view, (Colorful)colorful);
          return Unit.INSTANCE;
        }

        public final void invoke(TextView view, Colorful colorful) {
          view.setTextColor(colorful.getTextBodySubtitle());
        }
      });
      column.addView(child);
      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The description sits below the price, with a top margin from dip 4.
      textParams.topMargin = O000000o.dip(column.getContext(), 4);
      text.setLayoutParams(textParams);
      this.des = text;
      // The column is added to the frame before the icon, and a FrameLayout draws later children
      // on top, so the icon overlays the text.
      if (frame instanceof ViewGroup) {
        frame.addView(columnView);
      } else {
        if (!(frame instanceof AnkoContext)) {
          throw new AnkoException(Strings.concat(frame, " is the wrong parent"));
        }

        frame.addView(columnView, null);
      }

      LinearLayout linearLayout = (LinearLayout)columnView;
      child = (View)Strings.invokeOnView(frame, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
      ImageView image = (ImageView)child;
      ColorfulKt.colorful(image, new Function2() {
        @Override
        public Object invoke(Object view, Object colorful) {
          this.invoke((ImageView)view, (Colorful)colorful);
          return Unit.INSTANCE;
        }

        public final void invoke(ImageView view, Colorful colorful) {
          view.setImageDrawable(ViewExtKt.tintDrawable(view, R.drawable.ic_selected, colorful.getAccent()));
        }
      });
      if (frame instanceof ViewGroup) {
        frame.addView(child);
      } else {
        if (!(frame instanceof AnkoContext)) {
          throw new AnkoException(Strings.concat(frame, " is the wrong parent"));
        }

        frame.addView(child, null);
      }

      FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The icon is pinned to the frame's top right corner and inset by the two dip 4 margins, so
      // it overlaps the column rather than taking a line of its own.
      imageParams.gravity = Gravity.TOP | Gravity.RIGHT;
      imageParams.topMargin = O000000o.dip(frame.getContext(), 4);
      imageParams.rightMargin = O000000o.dip(frame.getContext(), 4);
      image.setLayoutParams(imageParams);
      this.indicator = image;
      card.addView(frameView);
      FrameLayout frameLayout = (FrameLayout)frameView;
      // The card is attached to the context, and createView returns the context's view.
      if (ui instanceof ViewGroup) {
        ((ViewGroup)ui).addView(cardView);
      } else {
        if (!(ui instanceof AnkoContext)) {
          throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
        }

        ui.addView(cardView, null);
      }

      CardView cardLayout = (CardView)cardView;
      return ui.getView();
    }

    /**
     * Throws through Intrinsics if createView has not yet stored the view; getPrice and
     * getIndicator behave the same way.
     */
    public final TextView getDes() {
      TextView des = this.des;
      if (des == null) {
        Intrinsics.throwUninitializedPropertyAccessException("des");
      }

      return des;
    }

    public final void setDes(TextView des) {
      this.des = des;
    }

    public final TextView getPrice() {
      TextView price = this.price;
      if (price == null) {
        Intrinsics.throwUninitializedPropertyAccessException("price");
      }

      return price;
    }

    public final void setPrice(TextView price) {
      this.price = price;
    }

    public final View getIndicator() {
      View indicator = this.indicator;
      if (indicator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("indicator");
      }

      return indicator;
    }

    public final void setIndicator(View indicator) {
      this.indicator = indicator;
    }

    public TextView des;
    public TextView price;
    public View indicator;
  }
}
