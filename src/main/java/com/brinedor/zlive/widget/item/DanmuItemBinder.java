/*
 * Shows one danmu message per list row as a single TextView. onCreateAnko supplies a new
 * DanmuAnko, whose createView builds the text view and stores it in msg. onBindAnko sets the
 * message's span as the text, and getMsg throws if createView has not run. The text colour comes
 * from DanmuMsgColorizer through ColorfulKt.colorful.
 */
package com.brinedor.zlive.widget.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.widget.AnkoViewBinder;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

public final class DanmuItemBinder extends AnkoViewBinder<Danmu, DanmuItemBinder.DanmuAnko> {
   @Override
   public void onBindAnko(AnkoViewHolder<DanmuAnko> holder, DanmuAnko anko, Danmu data) {
      // The whole text is replaced on every bind with the message's span.
      anko.getMsg().setText(data.getSpan());
   }

   @Override
   public DanmuAnko onCreateAnko() {
      return new DanmuAnko();
   }

   public static final class DanmuAnko implements AnkoComponent<ViewGroup> {
      public TextView msg;

      @Override
      public View createView(AnkoContext<? extends ViewGroup> ui) {
         $$Anko$Factories$Sdk25View widgets = $$Anko$Factories$Sdk25View.INSTANCE;
         View view = (View)Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
         TextView textView = (TextView)view;
         // A fixed id, R.id.danmu, lets the message view be looked up by id.
         textView.setId(R.id.danmu);
         ColorfulKt.colorful(textView, DanmuMsgColorizer.INSTANCE);
         // Sets 8dp of padding on the left and right; the next line adds 8dp on top, and the
         // bottom keeps its existing padding.
         int padding = DimensionsKt.dip(textView.getContext(), 8);
         textView.setPadding(padding, textView.getPaddingTop(), padding, textView.getPaddingBottom());
         CustomViewPropertiesKt.setTopPadding(textView, DimensionsKt.dip(textView.getContext(), 8));
         if (ui instanceof ViewGroup) {
            ((ViewGroup)ui).addView(view);
         } else {
            if (!(ui instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
            }

            ui.addView(view, (ViewGroup.LayoutParams)null);
         }

         // The reference is stored only after the view has been attached, so msg stays null if
         // attaching throws.
         this.msg = textView;
         return ui.getView();
      }

      /**
       * Throws UninitializedPropertyAccessException naming "msg" instead of returning null before
       * createView has run.
       */
      public final TextView getMsg() {
         TextView msg = this.msg;
         if (msg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("msg");
         }

         return msg;
      }

      public final void setMsg(TextView msg) {
         this.msg = msg;
      }
   }
}
