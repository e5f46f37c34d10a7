/*
 * Shows a followed room that is offline as a row containing a rounded avatar and a "site + nick"
 * name, and passes clicks and long clicks to a callback from the caller. onCreateAnko supplies an
 * OfflineAnko. Its createView builds a FrameLayout with touch feedback around a RelativeLayout
 * that holds a 40-by-40 ImageView and a TextView placed to its right, and it keeps both views in
 * fields. onBindAnko reads those views through getters that throw if createView has not run. It
 * looks up the room's site through the SiteManager taken from the app component at construction,
 * then loads the avatar with Glide.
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

import com.brinedor.zlive.GlideApp;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.brinedor.zlive.Strings;
import kotlin.jvm.functions.Function3;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.model.OfflineRoom;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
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

public final class OfflineFollowItemBinder extends AnkoViewBinder<OfflineRoom, OfflineFollowItemBinder.OfflineAnko> {


  /**
   * Fetched once in the constructor. onBindAnko uses it for the site lookup and for the short site
   * name.
   */
  private final SiteManager siteManager;

  /**
   * Called with the avatar view, the room, and a flag that is false for a click and true for a
   * long click.
   */
  private final Function3<View, Room, Boolean, Unit> listener;

  @Override

  public void onBindAnko(AnkoViewHolder<OfflineAnko> holder, OfflineAnko me, OfflineRoom item) {
    final Room room = item.getRoom();

    Context context = holder.itemView.getContext();

    // May be null. It is used only as the source of the logo fallback, and that use is
    // null-checked below.
    Site site = siteManager.get(room.getSite());

    // Formats R.string.site_anchor_name with the site's short name first and the nick second.
    me.getAnchorName().setText(context.getString(R.string.site_anchor_name, siteManager.getShortName(room.getSite()), room.getNick()));

    String avatar = room.getAvatar();
    // A null or empty avatar falls back to the site logo. If both are missing, no load is started
    // and the ImageView is cleared.
    if(avatar == null || avatar.length() == 0) {
      avatar = site != null ? site.getLogo() : null;
    }

    // Applies fitCenter, then rounds the corners with a radius of O000000o.dip(context, 4) and a
    // margin of 0.
    if(avatar != null) {
      GlideApp.with(me.getAvatar()).load(avatar).fitCenter().transform(new RoundedCornersTransformation(O000000o.dip(context, 4), 0)).into(me.getAvatar());
    } else {
      // clear stops any request still pending on this ImageView, and the null drawable removes an
      // image left from an earlier bind. A reused row therefore never shows another room's avatar.
      GlideApp.with(me.getAvatar()).clear(me.getAvatar());
      me.getAvatar().setImageDrawable(null);
    }


    // Listeners are set again on every bind and capture this item's room, so a reused row reports
    // the room it currently shows.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        listener.invoke(me.getAvatar(), room, false);
      }
    });

    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public final boolean onLongClick(View view) {
        listener.invoke(me.getAvatar(), room, true);


        // Returning true consumes the long press, so no click follows it.
        return true;
      }
    });

  }

  @Override

  public OfflineAnko onCreateAnko() {

    return new OfflineFollowItemBinder.OfflineAnko();

  }

  /**
   * The unchecked cast drops the wildcards. This holds because invoke only ever receives a View, a
   * Room and a Boolean.
   */
  public OfflineFollowItemBinder(Function3<? super View, ? super Room, ? super Boolean, Unit> listener) {

    this.listener = (Function3<View, Room, Boolean, Unit>) listener;

    this.siteManager = ZApp.Companion.component().sites();

  }

  public static final class OfflineAnko implements AnkoComponent<ViewGroup> {

    @Override
    public View createView(AnkoContext<? extends ViewGroup> ui) {

      View view = (View) Strings.initiateView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());

      _FrameLayout frameLayout = (_FrameLayout) view;


      ColorfulKt.colorful(frameLayout, (frame, colorful) -> {
        frame.setBackgroundColor(colorful.getBody());
        return Unit.INSTANCE;
      });


      frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


      // The foreground is the theme's selectableItemBackground drawable, drawn over the row's
      // content as touch feedback.
      frameLayout.setForeground(ViewExtKt.compatDrawable(frameLayout, ContextExtKt.attrRes(frameLayout.getContext(), R.attr.selectableItemBackground)));


      int padding = O000000o.dip(frameLayout.getContext(), 8);


      // Only the vertical padding is changed; the left and right padding keep their current
      // values.
      frameLayout.setPadding(frameLayout.getPaddingLeft(), padding, frameLayout.getPaddingRight(), padding);


      // Created under frameLayout, but added to it explicitly near the end, and only then given
      // FrameLayout params.
      View relativeView = (View) Strings.initiateView(frameLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getRELATIVE_LAYOUT());

      _RelativeLayout relativeLayout = (_RelativeLayout) relativeView;

      View avatarView = (View) Strings.initiateView(relativeLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());

      ImageView imageView = (ImageView) avatarView;

      imageView.setId(R.id.avatar);


      // attach the view to its parent the way Anko does
      if (relativeLayout instanceof ViewGroup) {
        relativeLayout.addView(avatarView);
      } else {
        if (!(relativeLayout instanceof AnkoContext)) {
          throw new AnkoException(Strings.objectPlusText(relativeLayout, " is the wrong parent"));
        }
        relativeLayout.addView(avatarView, null);
      }


      // Example: margin 8 + width 40 + margin 8, plus the name's left margin of 8, puts the name
      // text 64 dip units from the row's left padding edge.
      int avatarWidth = O000000o.dip(relativeLayout.getContext(), 40.0F);
      int avatarHeight = O000000o.dip(relativeLayout.getContext(), 40.0F);
      RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(avatarWidth, avatarHeight);
      avatarParams.rightMargin = avatarParams.leftMargin = O000000o.dip(relativeLayout.getContext(), 8);
      // center vertically
      avatarParams.addRule(RelativeLayout.CENTER_VERTICAL);
      imageView.setLayoutParams(avatarParams);


      // Stored before the name's params are built, because its id is read through this field.
      this.avatar = imageView;


      View nameView = (View) Strings.initiateView(relativeLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());

      TextView textView = (TextView) nameView;


      textView.setTextSize(16.0F);

      ColorfulKt.colorful(textView, (anchorView, colorful) -> {
        anchorView.setTextColor(colorful.getTextBodyTitle());
        return Unit.INSTANCE;
      });

      textView.setSingleLine();

      textView.setEllipsize(TextUtils.TruncateAt.END);

      // Added with no params here. Its RelativeLayout params are set once the avatar rule is
      // known.
      relativeLayout.addView(nameView);


      RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      View avatar = this.avatar;
      if(avatar == null) {
        Intrinsics.throwUninitializedPropertyAccessException("avatar");
        throw null;
      }
      // A RIGHT_OF rule needs a real id.
      int id = avatar.getId();
      if(id == View.NO_ID) {
        throw new AnkoException(Strings.textPlusObject("Id is not set for ", avatar));
      }
      // place the name to the right of the avatar, centered vertically
      nameParams.addRule(RelativeLayout.RIGHT_OF, id);


      nameParams.leftMargin = O000000o.dip(relativeLayout.getContext(), 8);


      nameParams.addRule(RelativeLayout.CENTER_VERTICAL);


      textView.setLayoutParams(nameParams);

      this.anchorName = textView;


      // The relative layout joins the frame only after both children are in place.
      frameLayout.addView(relativeView);


      ((RelativeLayout) relativeView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


      // The frame is attached to ui by the same rules used for the label row.
      if (ui instanceof ViewGroup) {
        ((ViewGroup) ui).addView(view);
      } else {
        if (!(ui instanceof AnkoContext)) {
          throw new AnkoException(Strings.objectPlusText(ui, " is the wrong parent"));
        }
        ui.addView(view, null);
      }

      // Returns the context's root view, not necessarily the frame.
      return ui.getView();
    }


    /**
     * Throws rather than returning null if createView has not set the field.
     */
    public final ImageView getAvatar() {
      ImageView avatar = this.avatar;
      if(avatar == null) {
        Intrinsics.throwUninitializedPropertyAccessException("avatar");
        throw null;
      }

      return avatar;
    }


    public final void setAvatar(ImageView avatar) {
      this.avatar = avatar;
    }


    /**
     * Same rule as getAvatar: valid only after createView has run.
     */
    public final TextView getAnchorName() {
      TextView anchorName = this.anchorName;
      if(anchorName == null) {
        Intrinsics.throwUninitializedPropertyAccessException("anchorName");
        throw null;
      }

      return anchorName;
    }


    public final void setAnchorName(TextView anchorName) {
      this.anchorName = anchorName;
    }

    /**
     * Both fields are public and stay null until createView assigns them.
     */
    public TextView anchorName;
    public ImageView avatar;
  }
}
