/*
 * Builds the account row for the drawer header: a focusable, padded LinearLayout holding a 64-dip
 * avatar and a nickname label, each themed through a ColorfulKt.colorful lambda. createView stores
 * both child views in fields so the owner can later change the picture and the name. A click
 * anywhere on the row calls navToAccount on the context's owner. The getters throw until
 * createView has run, so it must be called first; HostAnko calls it when it builds the drawer
 * header.
 */
package com.brinedor.zlive.screen.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

public final class AccountEntryAnko implements AnkoComponent<HostScreen> {

   public ImageView avatar;

   public TextView nick;

   @Override
   public View createView(final AnkoContext<? extends HostScreen> ui) {
      // Orientation is never set, so the LinearLayout default of horizontal places the avatar to
      // the left of the nickname.
      View view = (View) Strings.newView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
      _LinearLayout layout = (_LinearLayout) view;
      layout.setFocusable(true);
      // Full width and content height.
      layout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      ColorfulKt.colorful(layout, AccountBackground.INSTANCE);
      // 16 dip is converted to pixels for this screen's density and used on all four sides.
      int padding = DimensionsKt.dip(layout.getContext(), 16);
      layout.setPadding(padding, padding, padding, padding);
      // The owner is read from ui when the click happens, not when the row is built.
      layout.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((HostScreen) ui.getOwner()).navToAccount();
         }
      });
      ImageView avatarView = (ImageView) Strings.newView(layout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
      avatarView.setId(R.id.avatar);
      avatarView.setImageResource(R.drawable.ic_account_circle);
      avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
      layout.addView(avatarView);
      Strings.size(DimensionsKt.dip(layout.getContext(), 64), DimensionsKt.dip(layout.getContext(), 64), avatarView);
      this.avatar = avatarView;
      TextView nickView = (TextView) Strings.newView(layout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      // Shows the not_authorized string until other text is set through getNick.
      nickView.setText(R.string.not_authorized);
      // setTextSize(float) takes scaled pixels, so this size follows the user's font-size setting.
      nickView.setTextSize(16.0F);
      ColorfulKt.colorful(nickView, AccountTextColor.INSTANCE);
      layout.addView(nickView);
      // These params replace the ones addView assigned and add 8-dip top and left margins, which
      // keep the label clear of the avatar.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.topMargin = DimensionsKt.dip(layout.getContext(), 8);
      params.leftMargin = DimensionsKt.dip(layout.getContext(), 8);
      nickView.setLayoutParams(params);
      this.nick = nickView;
      // Attaches the row to ui: directly if ui is a ViewGroup, otherwise through
      // AnkoContext.addView; any other parent raises AnkoException.
      if (ui instanceof ViewGroup) {
         ((ViewGroup) ui).addView(view);
      } else {
         if (!(ui instanceof AnkoContext)) {
            throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
         }

         ui.addView(view, null);
      }

      return (LinearLayout) view;
   }

   /**
    * Throws UninitializedPropertyAccessException if createView has not yet stored the view; the
    * throw null after it is never reached.
    */
   public final ImageView getAvatar() {
      ImageView avatar = this.avatar;
      if (avatar != null) {
         return avatar;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("avatar");
         throw null;
      }
   }

   /**
    * Same rule as getAvatar: it fails until createView has set nick.
    */
   public final TextView getNick() {
      TextView nick = this.nick;
      if (nick != null) {
         return nick;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("nick");
         throw null;
      }
   }

   public final void setAvatar(ImageView avatar) {
      this.avatar = avatar;
   }

   public final void setNick(TextView nick) {
      this.nick = nick;
   }
}
