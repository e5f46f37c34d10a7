/*
 * Builds the reset-password screen for an AccountScreen as a vertical layout with three parts: a
 * title bar, a form, and a large submit button. The form holds old, new and confirm password
 * fields, with a recovery link between the old and new fields. Each field's TextInputLayout is
 * registered with the shared FormValidator under its own key, and the submit click hands that same
 * validator to the owner's onSubmitResetPwd. A click on the root calls the owner's hideKeyword.
 * The background, title and recovery link are passed to ColorfulKt.colorful with the lambdas that
 * set their colors.
 */
package com.brinedor.zlive.screen.account;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.design._TextInputLayout;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.form.FormValidator;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

public final class ResetPwdAnko implements AnkoComponent<AccountScreen> {
  /**
   * Assigned once per password field inside createView, each assignment replacing the last, so
   * afterwards it holds the confirm-new-password EditText; it is null until createView runs.
   */
  public EditText passwordEditText;

  /**
   * Passed in by the caller; createView adds the three password fields to it, and the submit click
   * passes it on unchanged.
   */
  private final FormValidator validator;

  public ResetPwdAnko(FormValidator validator) {
    this.validator = validator;
  }

  @Override
  public View createView(final AnkoContext<? extends AccountScreen> ui) {
    // Root vertical layout that holds the title, the form and the submit button in that order.
    _LinearLayout linearLayout = (_LinearLayout) Strings.newChildView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
    ColorfulKt.colorful(linearLayout, BackgroundColorful.INSTANCE);
    // Clicks that reach the root itself ask the owner to hide the keyboard through hideKeyword.
    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ui.getOwner().hideKeyword();
      }
    });

    // title
    TextView textView = (TextView) Strings.newChildView(linearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
    textView.setText(R.string.title_reset_pwd);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    O000000o.setTextAppearance(textView, R.style.Text_Title);
    // Gives the title a 1 dip elevation through the support helper.
    ViewExtKt.setSupportElevation(textView, O000000o.dip(textView.getContext(), 1));
    int padding = O000000o.dip(textView.getContext(), 16);
    // Only the horizontal padding changes; the current top and bottom padding are read back and
    // kept.
    textView.setPadding(padding, textView.getPaddingTop(),
        padding, textView.getPaddingBottom());
    ColorfulKt.colorful(textView, TitleColorful.INSTANCE);
    linearLayout.addView(textView);
    // The height comes from the dialog_title_height dimension.
    Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dimen(linearLayout.getContext(), R.dimen.dialog_title_height), textView);

    // form
    _LinearLayout linearLayout1 = (_LinearLayout) Strings.newChildView(linearLayout, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
    _TextInputLayout textInputLayout = (_TextInputLayout) Strings.newChildView(linearLayout1, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
    textInputLayout.setHint(textInputLayout.getContext().getString(R.string.label_old_password));
    // Registers the wrapper, not the EditText, under the key "old_pwd".
    validator.add("old_pwd", textInputLayout);
    EditText editText = (EditText) Strings.newChildView(textInputLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
    // The password variation only takes effect when combined with TYPE_CLASS_TEXT; together they
    // mask the input.
    editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    // NEXT moves focus on to the following field; only the last field uses DONE.
    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    textInputLayout.addView(editText);
    passwordEditText = editText;
    // Adds the show/hide password toggle to the field.
    textInputLayout.setPasswordVisibilityToggleEnabled(true);
    if (linearLayout1 instanceof ViewGroup) {
      linearLayout1.addView(textInputLayout);
    } else {
      if (!(linearLayout1 instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(linearLayout1, " is the wrong parent"));
      }
      linearLayout1.addView(textInputLayout, null);
    }
    // Built as LinearLayout.LayoutParams to match the LinearLayout parent: full width,
    // wrap-content height.
    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Each of the three fields gets the same 48 dip inset on its left and right.
    int margin = O000000o.dip(linearLayout1.getContext(), 48);
    layoutParams.leftMargin = margin;
    layoutParams.rightMargin = margin;
    // Setting params after addView replaces whatever params the parent assigned when the view was
    // added.
    textInputLayout.setLayoutParams(layoutParams);

    // Recovery link placed between the old and new password fields; a click calls the owner's
    // onClickRecovery.
    Button create = (Button) Strings.newChildView(linearLayout1, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
    create.setText(R.string.hint_recovery);
    create.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ui.getOwner().onClickRecovery();
      }
    });
    O000000o.setTextAppearance(create, R.style.Text_Secondary);
    int padding_ = O000000o.dip(create.getContext(), 8);
    create.setPadding(padding_, create.getPaddingTop(),
        padding_, create.getPaddingBottom());
    // The theme attribute selectableItemBackground is resolved to a resource and used as the
    // button background.
    create.setBackgroundResource(ContextExtKt.attrRes(create.getContext(), R.attr.selectableItemBackground));
    ColorfulKt.colorful(create, ButtonColorful.INSTANCE);
    linearLayout1.addView(create);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Wrap-content width, centered horizontally, 8 dip below the old password field.
    layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
    layoutParams1.topMargin = O000000o.dip(linearLayout1.getContext(), 8);
    create.setLayoutParams(layoutParams1);

    _TextInputLayout create1 = (_TextInputLayout) Strings.newChildView(linearLayout1, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
    create1.setHint(create1.getContext().getString(R.string.label_new_password));
    // Registered under "new_pwd"; together with "old_pwd" and "confirm_new_pwd" these are the
    // three keys this screen adds.
    validator.add("new_pwd", create1);
    EditText editText1 = (EditText) Strings.newChildView(create1, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
    editText1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    create1.addView(editText1);
    // Replaces the old password field as the value of passwordEditText.
    passwordEditText = editText1;
    create1.setPasswordVisibilityToggleEnabled(true);
    linearLayout1.addView(create1);
    ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int margin1 = O000000o.dip(linearLayout1.getContext(), 48);
    layoutParams2.leftMargin = margin1;
    layoutParams2.rightMargin = margin1;
    create1.setLayoutParams(layoutParams2);

    _TextInputLayout create2 = (_TextInputLayout) Strings.newChildView(linearLayout1, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
    create2.setHint(create2.getContext().getString(R.string.label_confirm_new_password));
    validator.add("confirm_new_pwd", create2);
    EditText editText2 = (EditText) Strings.newChildView(create2, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
    editText2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    // DONE because this is the last field in the form.
    editText2.setImeOptions(EditorInfo.IME_ACTION_DONE);
    create2.addView(editText2);
    // Last assignment, so passwordEditText ends up as this confirm field.
    passwordEditText = editText2;
    create2.setPasswordVisibilityToggleEnabled(true);
    linearLayout1.addView(create2);
    ViewGroup.MarginLayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int margin2 = O000000o.dip(linearLayout1.getContext(), 48);
    layoutParams3.leftMargin = margin2;
    layoutParams3.rightMargin = margin2;
    create2.setLayoutParams(layoutParams3);

    linearLayout.addView(linearLayout1);
    LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // An 8 dip gap separates the form from the title above it.
    formParams.topMargin = O000000o.dip(linearLayout.getContext(), 8);
    linearLayout1.setLayoutParams(formParams);

    Button button = (Button) Strings.newChildView(linearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
    button.setText(R.string.btn_submit);
    button.setGravity(Gravity.CENTER);
    O000000o.setTextAppearance(button, R.style.Text_Btn_Large);
    // Tints the button from the btn_selector_info color resource.
    ViewExtKt.setTintResource(button, R.color.btn_selector_info);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hands over the same validator the fields were registered with, so the owner can look
        // them up by their keys.
        ui.getOwner().onSubmitResetPwd(ResetPwdAnko.this.validator);
      }
    });
    linearLayout.addView(button);
    // Full width, with height from btn_large_size, side margins from btn_large_margin, and 16 dip
    // above and below.
    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        O000000o.dimen(linearLayout.getContext(), R.dimen.btn_large_size));
    int margin3 = O000000o.dimen(linearLayout.getContext(), R.dimen.btn_large_margin);
    layoutParams4.leftMargin = margin3;
    layoutParams4.rightMargin = margin3;
    layoutParams4.topMargin = O000000o.dip(linearLayout.getContext(), 16);
    layoutParams4.bottomMargin = O000000o.dip(linearLayout.getContext(), 16);
    button.setLayoutParams(layoutParams4);

    // Attaches the finished root to ui before the view is returned.
    if (ui instanceof ViewGroup) {
      ((ViewGroup) ui).addView(linearLayout);
    } else {
      if (!(ui instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
      }
      ui.addView(linearLayout, null);
    }
    // Returns the view that ui now holds.
    return ui.getView();
  }

  /**
   * Returns whichever EditText was assigned last, which after createView is the confirm field.
   */
  public final EditText getPasswordEditText() {
    return this.passwordEditText;
  }

  /**
   * Lets callers replace the stored field; nothing in createView reads it back.
   */
  public final void setPasswordEditText(EditText passwordEditText) {
    this.passwordEditText = passwordEditText;
  }

}
