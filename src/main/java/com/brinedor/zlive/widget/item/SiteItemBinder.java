/*
 * Binds Site items to rows that show a logo, a name and a description, and opens a rooms screen
 * for the site when a row is tapped. SiteAnko builds each row's view tree once and stores the
 * three views. For each site, onBindAnko loads the logo through Glide and sets the two texts. A
 * tap goes to the HostScreen passed to the constructor, which receives a RoomsFragment made for
 * the tapped site.
 */
package com.brinedor.zlive.widget.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.GlideApp;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.widget.AnkoViewBinder;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._RelativeLayout;

public final class SiteItemBinder extends AnkoViewBinder {
  /**
   * The screen that tapped rows push their rooms fragment onto; it is set once, in the
   * constructor.
   */
  private final HostScreen hostScreen;

  @Override
  public void onBindAnko(AnkoViewHolder holder, AnkoComponent anko, Object item) {
    this.onBindAnko(holder, (SiteAnko)anko, (Site)item);
  }

  public void onBindAnko(AnkoViewHolder<SiteAnko> holder, SiteAnko anko, final Site site) {
    // The request is bound to the logo view and targets that same view. Glide cancels an earlier
    // request on a target when a new one starts, so a recycled row does not end up showing the
    // previous site's logo.
    GlideApp.with(anko.getLogo()).load(site.getLogo()).into(anko.getLogo());
    anko.getName().setText(site.getName());
    anko.getDesc().setText(site.getDescription());
    // The listener is replaced on each bind, so a tap always opens the site the row shows now.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The fragment is built only when the row is tapped, not at bind time, and null is passed
        // as make's second argument.
        RoomsFragment f = RoomsFragment.Companion.make(site, null);
        SiteItemBinder.this.hostScreen.pushFragment(f);
      }
    });
  }

  @Override
  public SiteAnko onCreateAnko() {
    return new SiteAnko();
  }

  public SiteItemBinder(HostScreen hostScreen) {
    this.hostScreen = hostScreen;
  }

  /**
   * Builds one site row; logo, name and desc stay null until createView has run, and their getters
   * throw before that.
   */
  public static final class SiteAnko implements AnkoComponent<ViewGroup> {
    @Override
    public View createView(AnkoContext<? extends ViewGroup> ui) {
      View frameView = (View)Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
      _FrameLayout frame = (_FrameLayout)frameView;
      ColorfulKt.colorful(frame, new Function2() {
        @Override
        public Object invoke(Object view, Object colorful) {
          this.invoke((_FrameLayout)view, (Colorful)colorful);
          return Unit.INSTANCE;
        }

        public final void invoke(_FrameLayout view, Colorful colorful) {
          view.setBackgroundColor(colorful.getBody());
        }
      });
      // The foreground is the drawable resolved from the theme's selectableItemBackground
      // attribute through ContextExtKt.attrRes, and it draws over the row's content. The
      // background keeps the Colorful body color.
      frame.setForeground(ContextCompat.getDrawable(ui.getCtx(), ContextExtKt.attrRes(frame, R.attr.selectableItemBackground)));
      int padding = O000000o.dip(frame.getContext(), 16);
      // Both setPadding calls use dip 16; the first sets top and bottom, the second sets left and
      // right, and each keeps the other axis.
      frame.setPadding(frame.getPaddingLeft(), padding, frame.getPaddingRight(), padding);
      padding = O000000o.dip(frame.getContext(), 16);
      frame.setPadding(padding, frame.getPaddingTop(), padding, frame.getPaddingBottom());
      // The row spans the parent's width and takes the height of its content.
      frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      View relativeView = (View)Strings.invokeOnView(frame, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRELATIVE_LAYOUT());
      _RelativeLayout relative = (_RelativeLayout)relativeView;
      View child = (View)Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
      ImageView image = (ImageView)child;
      // The later RIGHT_OF, ALIGN_LEFT and BELOW rules refer to the ids set on the logo and the
      // name, so changing or dropping one of these ids breaks those rules.
      image.setId(R.id.logo);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      if (relative instanceof ViewGroup) {
        relative.addView(child);
      } else {
        if (!(relative instanceof AnkoContext)) {
          throw new AnkoException(Strings.concat(relative, " is the wrong parent"));
        }

        relative.addView(child, null);
      }

      // The logo is a fixed dip 64 square in the top left corner, and CENTER_CROP fills that
      // square while cutting off whatever overflows.
      int width = O000000o.dip(relative.getContext(), 64);
      int height = O000000o.dip(relative.getContext(), 64);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      image.setLayoutParams(params);
      this.logo = image;
      child = (View)Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      TextView text = (TextView)child;
      text.setId(R.id.name);
      // A single line with END ellipsize keeps a long name to one line.
      text.setSingleLine();
      O000000o.setTextAppearance(text, R.style.Text_Title);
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
      text.setEllipsize(TextUtils.TruncateAt.END);
      relative.addView(child);
      params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The name fills the width left beside the logo, ending in an ellipsis.
      params.addRule(RelativeLayout.RIGHT_OF, R.id.logo);
      // The left margin of dip 16 separates the name from the logo.
      params.leftMargin = O000000o.dip(relative.getContext(), 16);
      text.setLayoutParams(params);
      this.name = text;
      child = (View)Strings.invokeOnView(relative, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      text = (TextView)child;
      text.setId(R.id.desc);
      text.setEllipsize(TextUtils.TruncateAt.END);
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
      relative.addView(child);
      // Unlike the name, the description takes its own width and is not set to a single line.
      params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The dip 2 top margin spaces the description below the name.
      params.topMargin = O000000o.dip(relative.getContext(), 2);
      // The description starts under the name at the same left
      // edge.
      params.addRule(RelativeLayout.ALIGN_LEFT, R.id.name);
      params.addRule(RelativeLayout.BELOW, R.id.name);
      text.setLayoutParams(params);
      this.desc = text;
      frame.addView(relativeView);
      RelativeLayout relativeLayout = (RelativeLayout)relativeView;
      // The finished frame is attached to the context, and createView returns the context's view.
      if (ui instanceof ViewGroup) {
        ((ViewGroup)ui).addView(frameView);
      } else {
        ui.addView(frameView, null);
      }

      FrameLayout frameLayout = (FrameLayout)frameView;
      return ui.getView();
    }

    /**
     * Throws through Intrinsics if createView has not stored the logo; getName and getDesc behave
     * the same way.
     */
    public final ImageView getLogo() {
      ImageView logo = this.logo;
      if (logo == null) {
        Intrinsics.throwUninitializedPropertyAccessException("logo");
      }

      return logo;
    }

    public final void setLogo(ImageView logo) {
      this.logo = logo;
    }

    public final TextView getName() {
      TextView name = this.name;
      if (name == null) {
        Intrinsics.throwUninitializedPropertyAccessException("name");
      }

      return name;
    }

    public final void setName(TextView name) {
      this.name = name;
    }

    public final TextView getDesc() {
      TextView desc = this.desc;
      if (desc == null) {
        Intrinsics.throwUninitializedPropertyAccessException("desc");
      }

      return desc;
    }

    public final void setDesc(TextView desc) {
      this.desc = desc;
    }

    public ImageView logo;
    public TextView name;
    public TextView desc;
  }
}
