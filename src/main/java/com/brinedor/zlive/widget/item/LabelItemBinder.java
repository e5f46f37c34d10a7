/*
 * Builds one text row per Label in a list. onCreateAnko supplies a DividerAnko, and its createView
 * makes a TextView with id R.id.label, sets its layout, left padding, text style and colour hook,
 * attaches it to the Anko context and keeps it in title. onBindAnko later writes the label's title
 * into that stored view. createView must run on a component before getTitle is used, or getTitle
 * throws.
 */
package com.brinedor.zlive.widget.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.model.Label;
import com.brinedor.zlive.widget.AnkoViewBinder;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;

public final class LabelItemBinder extends AnkoViewBinder<Label, LabelItemBinder.DividerAnko> {


  /**
   * Copies item.getTitle() into the TextView saved by createView. getTitle throws an
   * uninitialized-property exception if createView has not yet run on this component.
   */
  @Override

  public void onBindAnko(AnkoViewHolder<DividerAnko> holder, DividerAnko me, Label item) {

    me.getTitle().setText(item.getTitle());

  }

  /**
   * Each call returns a fresh component whose title stays null until its createView runs.
   */
  @Override

  public DividerAnko onCreateAnko() {

    return new LabelItemBinder.DividerAnko();

  }

  public static final class DividerAnko implements AnkoComponent<ViewGroup> {

    @Override
    public View createView(AnkoContext<? extends ViewGroup> ui) {

      View view = (View) Strings.initiateView(ui, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());

      TextView textView = (TextView) view;

      textView.setId(R.id.label);


      // The view fills the parent's width and gets a fixed height derived
      // from 32 for this context.
      textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(textView.getContext(), 32)));


      textView.setGravity(Gravity.CENTER_VERTICAL);


      // Only the left padding is replaced, with O000000o.dip(context, 8); the top, right and
      // bottom padding keep their current values.
      textView.setPadding(O000000o.dip(textView.getContext(), 8), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());


      // Text style comes from R.style.Text_Primary. The text colour is supplied separately by the
      // colorful callback below.
      O000000o.setTextAppearance(textView, R.style.Text_Primary);


      // The callback sets the text colour from colorful.getTextBodyTitle() and returns
      // Unit.INSTANCE, as the Kotlin function type requires.
      ColorfulKt.colorful(textView, (titleView, colorful) -> {
        titleView.setTextColor(colorful.getTextBodyTitle());
        return Unit.INSTANCE;
      });


      // attach the view to its parent the way Anko does
      if (ui instanceof ViewGroup) {
        ((ViewGroup) ui).addView(view);
      } else {
        // A parent that is neither a ViewGroup nor an AnkoContext is rejected with an
        // AnkoException. An AnkoContext receives the view with null layout params, so the params
        // set above are kept.
        if (!(ui instanceof AnkoContext)) {
          throw new AnkoException(Strings.objectPlusText(ui, " is the wrong parent"));
        }
        ui.addView(view, null);
      }


      // Saved here so that getTitle can return it when onBindAnko runs.
      this.title = textView;

      // Returns the context's root view, which need not be the TextView itself.
      return ui.getView();
    }


    /**
     * Throws instead of returning null when createView has not filled the field.
     */
    public final TextView getTitle() {
      TextView title = this.title;
      if(title == null) {
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
      }

      return title;
    }


    public final void setTitle(TextView title) {
      this.title = title;
    }

    public TextView title;

  }
}
