/*
 * Builds in code a row holding a hinted numeric price field and a unit label. It stores the field
 * and its wrapper in public properties that the screen can read. createView must run before
 * getPriceField or getInputLayout is called, because those getters throw while their property is
 * still null. Each view is created by Strings.invokeOnView from an Anko factory and added to its
 * parent, and its layout params are set after it is added.
 */
package com.brinedor.zlive.screen.active;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TextInputLayout;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.ColorfulKt;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

public final class CustomPriceAnko implements AnkoComponent<ActiveScreen> {
  /**
   * Set by createView; getInputLayout and getPriceField throw UninitializedPropertyAccessException
   * if read before then.
   */
  public TextInputLayout inputLayout;
  public EditText priceField;

  @Override
  public View createView(final AnkoContext<? extends ActiveScreen> ui) {
    // Root LinearLayout, horizontal by default, so the field and the label sit side by side.
    View root = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
    _LinearLayout container = (_LinearLayout) root;

    View inputView = (View) Strings.invokeOnView(container, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
    _TextInputLayout inputWrapper = (_TextInputLayout) inputView;
    inputWrapper.setHint(inputWrapper.getContext().getString(R.string.hint_custom_price));

    View fieldView = (View) Strings.invokeOnView(inputWrapper, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
    EditText field = (EditText) fieldView;
    // "done" keyboard action, numeric input only
    field.setImeOptions(EditorInfo.IME_ACTION_DONE);
    field.setSingleLine();
    // This accepts digits only, with no decimal point or sign, so the value is a whole
    // non-negative number.
    field.setInputType(InputType.TYPE_CLASS_NUMBER);
    // Wrapping the EditText in the TextInputLayout lets the layout show the hint above the field.
    inputWrapper.addView(fieldView);
    priceField = field;

    // _LinearLayout is a ViewGroup, so the first branch is the one taken here.
    if (container instanceof ViewGroup) {
      container.addView(inputView);
    } else {
      if (!(container instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(container, " is the wrong parent"));
      }
      container.addView(inputView, null);
    }

    // This is the same view as inputWrapper. Its params are LinearLayout ones because its parent
    // is the root LinearLayout.
    TextInputLayout layout = (TextInputLayout) inputView;
    // Fixed width of 128dp, converted to pixels for the current density; the height wraps
    // content.
    int width = DimensionsKt.dip(container.getContext(), 128);
    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    // At density 2.0, the 16dp margins become 32px and the 128dp width becomes 256px.
    layoutparams.leftMargin = DimensionsKt.dip(container.getContext(), 16);
    layoutparams.topMargin = DimensionsKt.dip(container.getContext(), 16);
    layout.setLayoutParams(layoutparams);
    inputLayout = layout;

    View unitView = (View) Strings.invokeOnView(container, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
    TextView unitText = (TextView) unitView;
    unitText.setText(R.string.label_price_unit);
    CustomViewPropertiesKt.setTextAppearance(unitText, R.style.Text_Primary);
    // The text color comes from the current colorful theme and replaces the color set by the text
    // appearance.
    ColorfulKt.colorful(unitText, (view, colorful) -> {
      view.setTextColor(colorful.getTextBodyTitle());
      return Unit.INSTANCE;
    });
    // Added after the input layout, so the unit label appears to its right.
    container.addView(unitView);

    LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    unitParams.leftMargin = DimensionsKt.dip(container.getContext(), 4);
    // center vertically
    unitParams.gravity = Gravity.CENTER_VERTICAL;
    unitText.setLayoutParams(unitParams);

    // ui is an AnkoContext rather than a ViewGroup, so root goes through addView(root, null), and
    // ui.getView() then returns that root.
    if (ui instanceof ViewGroup) {
      ((ViewGroup) ui).addView(root);
    } else {
      if (!(ui instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
      }
      ui.addView(root, null);
    }

    return ui.getView();
  }

  public final TextInputLayout getInputLayout() {
    TextInputLayout textInputLayout = inputLayout;
    if (textInputLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("inputLayout");
    }
    return textInputLayout;
  }

  public final EditText getPriceField() {
    EditText editText = priceField;
    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("priceField");
    }
    return editText;
  }

  /**
   * Lets callers replace the stored references; calling createView again overwrites them.
   */
  public final void setInputLayout(TextInputLayout textInputLayout) {

    inputLayout = textInputLayout;
  }

  public final void setPriceField(EditText editText) {

    priceField = editText;
  }
}
