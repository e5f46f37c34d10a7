/*
 * Builds the nick editing form in code: a vertical layout holding one text input layout that wraps
 * a text field. createView registers the input layout with the FormValidator under the key "nick".
 * It then stores the field and the layout in public fields, which the getters return. The getters
 * fail until createView has run or a setter has filled them, so callers must build the view first.
 */
package com.brinedor.zlive.screen.account;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TextInputLayout;
import com.brinedor.zlive.R;
import com.brinedor.zlive.widget.form.FormValidator;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoContext;

public final class NickEditAnko implements AnkoComponent<AccountScreen> {
  public TextInputLayout inputLayout;
  private final FormValidator validator;

  public EditText nickEdit;

  public NickEditAnko(FormValidator validator) {
    this.validator = validator;
  }

  @Override
  public View createView(AnkoContext<? extends AccountScreen> ui) {
    // Each view is created through Strings.invokeOnView with a factory and its parent, and the
    // casts that follow rely on each factory producing the matching Anko class.
    View view0 = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
    _LinearLayout container = (_LinearLayout) view0;
    View view1 = (View) Strings.invokeOnView(container, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
    _TextInputLayout input = (_TextInputLayout) view1;
    input.setHint(input.getContext().getString(R.string.label_nick));
    // The validator gets the TextInputLayout, not the EditText, and it knows this field by the key
    // "nick".
    this.validator.add("nick", input);
    View view2 = (View) Strings.invokeOnView(input, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
    EditText editText = (EditText) view2;
    // The keyboard shows a done action, the input is plain text, and the field can grow to at most
    // five lines.
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    editText.setInputType(InputType.TYPE_CLASS_TEXT);
    editText.setMaxLines(5);
    input.addView(view2);
    this.nickEdit = editText;
    if (container instanceof ViewGroup) {
      container.addView(view1);
    } else {
      if (!(container instanceof AnkoContext)) {
        throw new AnkoException(Strings.concatObjectString(container, " is the wrong parent"));
      }
      container.addView(view1, null);
    }
    // Layout params are set after the input is attached to the container. They make it full width
    // and content height, and use the value from dip with 16 and the container's context for both
    // the left and the top margin.
    TextInputLayout textInputLayout = (TextInputLayout) view1;
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = O000000o.dip(container.getContext(), 16);
    layoutParams.topMargin = O000000o.dip(container.getContext(), 16);
    textInputLayout.setLayoutParams(layoutParams);
    this.inputLayout = textInputLayout;
    // The root layout is attached to the Anko context last, so ui.getView() returns the complete
    // tree.
    if (ui instanceof ViewGroup) {
      ((ViewGroup) ui).addView(view0);
    } else {
      if (!(ui instanceof AnkoContext)) {
        throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
      }
      ui.addView(view0, null);
    }
    return ui.getView();
  }

  /**
   * Throws an uninitialized property exception instead of returning null; the throw null after it
   * runs only if that call returns.
   */
  public final TextInputLayout getInputLayout() {
    TextInputLayout textInputLayout = this.inputLayout;
    if (textInputLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("inputLayout");
      throw null;
    }
    return textInputLayout;
  }

  public final EditText getNickEdit() {
    EditText editText = this.nickEdit;
    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("nickEdit");
      throw null;
    }
    return editText;
  }

  /**
   * The setters let a caller replace the stored references, and they also satisfy the getters
   * without createView.
   */
  public final void setInputLayout(TextInputLayout textInputLayout) {
    this.inputLayout = textInputLayout;
  }

  public final void setNickEdit(EditText editText) {
    this.nickEdit = editText;
  }
}
