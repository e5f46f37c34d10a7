/*
 * Builds the reset-email form for an AccountScreen and returns it as a View. The layout is a
 * vertical root holding, in order, a title, a form column (password field, recovery link, email
 * field) and a submit button. The password and email inputs are registered with a shared
 * FormValidator under the keys "password" and "email". That same validator is handed to the
 * owner's onSubmitResetEmail when submit is tapped. Taps on the background and on the recovery
 * link go to the owner through ui.getOwner().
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

import com.google.android.material.textfield.TextInputLayout;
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

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

public final class ResetEmailAnko implements AnkoComponent<AccountScreen> {
    /**
     * The same instance receives the field registrations during createView and is later passed to
     * the submit handler, so each createView call adds the "password" and "email" entries to it
     * again.
     */
    private final FormValidator validator;

    public ResetEmailAnko(FormValidator validator) {
        this.validator = validator;
    }

    @Override
    public View createView(AnkoContext<? extends AccountScreen> ui) {
        // The root vertical layout is made here but attached to ui only at the end, after all its
        // children and layout params are set.
        View rootView = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout rootLayout = (_LinearLayout) rootView;
        // The theme callback sets the window colour as the background; the lambda returns
        // Unit.INSTANCE because the callback is a Kotlin function type.
        ColorfulKt.colorful(rootLayout, (layout, colorful) -> {
            layout.setBackgroundColor(colorful.getWindow());
            return Unit.INSTANCE;
        });
        // A tap on empty space in the root asks the owning screen to hide the keyboard, through
        // its hideKeyword method.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((AccountScreen) ui.getOwner()).hideKeyword();
            }
        });
        View titleView = (View) Strings.invokeOnView(rootLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView title = (TextView) titleView;
        title.setText(R.string.title_reset_email);
        title.setGravity(Gravity.CENTER_VERTICAL);
        O000000o.setTextAppearance(title, R.style.Text_Title);
        ViewExtKt.setSupportElevation(title, O000000o.dip(title.getContext(), 1));
        int titlePadding = O000000o.dip(title.getContext(), 16);
        // Only the left and right padding change; top and bottom keep the TextView's current
        // values.
        title.setPadding(titlePadding, title.getPaddingTop(), titlePadding, title.getPaddingBottom());
        ColorfulKt.colorful(title, (view, colorful) -> {
            view.setTextColor(colorful.getTextBodyTitle());
            view.setBackgroundColor(colorful.getBody());
            return Unit.INSTANCE;
        });
        rootLayout.addView(titleView);
        // The title spans the full width at the dialog_title_height dimension.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dimen(rootLayout.getContext(), R.dimen.dialog_title_height), title);
        View formView = (View) Strings.invokeOnView(rootLayout, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout formLayout = (_LinearLayout) formView;
        View passwordView = (View) Strings.invokeOnView(formLayout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        _TextInputLayout passwordLayout = (_TextInputLayout) passwordView;
        passwordLayout.setHint(passwordLayout.getContext().getString(R.string.label_password));
        // The TextInputLayout is registered before its EditText child exists; the child is added a
        // few lines below.
        this.validator.add("password", passwordLayout);
        View passwordEditView = (View) Strings.invokeOnView(passwordLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        EditText passwordEdit = (EditText) passwordEditView;
        // This masks the text; the toggle set below lets the user reveal it.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The keyboard action moves focus onward instead of finishing input.
        passwordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordLayout.addView(passwordEditView);
        passwordLayout.setPasswordVisibilityToggleEnabled(true);
        // The parent check mirrors the one at the end: a ViewGroup parent gets a plain addView, an
        // AnkoContext gets addView with null params, and any other parent throws AnkoException
        // with the parent's text followed by " is the wrong parent".
        if (formLayout instanceof ViewGroup) {
            formLayout.addView(passwordView);
        } else {
            if (!(formLayout instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(formLayout, " is the wrong parent"));
            }
            formLayout.addView(passwordView, null);
        }
        View passwordInput = (TextInputLayout) passwordView;
        // Set after addView, these params replace the parent's defaults: full width,
        // wrap-content height, equal side margins.
        ViewGroup.MarginLayoutParams passwordParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The chained assignment gives the left and right margins the same value, taken from
        // O000000o.dip for 48.
        passwordParams.rightMargin = passwordParams.leftMargin = O000000o.dip(formLayout.getContext(), 48);
        passwordInput.setLayoutParams(passwordParams);
        // Children of the form column stack in the order they are added, so this recovery link
        // sits between the password field and the email field.
        View recoveryView = (View) Strings.invokeOnView(formLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button recovery = (Button) recoveryView;
        recovery.setText(R.string.hint_recovery);
        // Tapping the link hands control to the owning screen's onClickRecovery.
        recovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((AccountScreen) ui.getOwner()).onClickRecovery();
            }
        });
        O000000o.setTextAppearance(recovery, R.style.Text_Secondary);
        int recoveryPadding = O000000o.dip(recovery.getContext(), 8);
        recovery.setPadding(recoveryPadding, recovery.getPaddingTop(), recoveryPadding, recovery.getPaddingBottom());
        // The theme's selectableItemBackground attribute is resolved to a resource, giving the
        // link a borderless touch-feedback background in place of the default button look.
        recovery.setBackgroundResource(ContextExtKt.attrRes(recovery.getContext(), R.attr.selectableItemBackground));
        ColorfulKt.colorful(recovery, (button, colorful) -> {
            button.setTextColor(colorful.getTextBodySubtitle());
            return Unit.INSTANCE;
        });
        formLayout.addView(recoveryView);
        LinearLayout.LayoutParams recoveryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This centres the wrap-content link within the full-width form column.
        recoveryParams.gravity = Gravity.CENTER_HORIZONTAL;
        recoveryParams.topMargin = O000000o.dip(formLayout.getContext(), 8);
        recovery.setLayoutParams(recoveryParams);
        View emailView = (View) Strings.invokeOnView(formLayout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        _TextInputLayout emailLayout = (_TextInputLayout) emailView;
        emailLayout.setHint(emailLayout.getContext().getString(R.string.label_email));
        this.validator.add("email", emailLayout);
        View emailEditView = (View) Strings.invokeOnView(emailLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        ((EditText) emailEditView).setImeOptions(EditorInfo.IME_ACTION_NEXT);
        emailLayout.addView(emailEditView);
        formLayout.addView(emailView);
        View emailInput = (TextInputLayout) emailView;
        ViewGroup.MarginLayoutParams emailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emailParams.rightMargin = emailParams.leftMargin = O000000o.dip(formLayout.getContext(), 48);
        emailInput.setLayoutParams(emailParams);
        // The form column joins the root only after all three of its children are in place, so it
        // lands between the title and the submit button.
        rootLayout.addView(formView);
        View form = (LinearLayout) formView;
        LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This top margin spaces the form below the title bar.
        formParams.topMargin = O000000o.dip(rootLayout.getContext(), 8);
        form.setLayoutParams(formParams);
        View submitView = (View) Strings.invokeOnView(rootLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button submit = (Button) submitView;
        submit.setText(R.string.btn_submit);
        submit.setGravity(Gravity.CENTER);
        O000000o.setTextAppearance(submit, R.style.Text_Btn_Large);
        ViewExtKt.setTintResource(submit, R.color.btn_selector_info);
        // On submit the owner gets the validator holding both registered inputs, so checking and
        // reading the form happens in AccountScreen.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((AccountScreen) ui.getOwner()).onSubmitResetEmail(ResetEmailAnko.this.validator);
            }
        });
        rootLayout.addView(submitView);
        // The button height comes from the btn_large_size dimension, and the side margins from
        // btn_large_margin, so it stays full width minus those margins.
        int submitHeight = O000000o.dimen(rootLayout.getContext(), R.dimen.btn_large_size);
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, submitHeight);
        submitParams.rightMargin = submitParams.leftMargin = O000000o.dimen(rootLayout.getContext(), R.dimen.btn_large_margin);
        submitParams.topMargin = O000000o.dip(rootLayout.getContext(), 16);
        submitParams.bottomMargin = O000000o.dip(rootLayout.getContext(), 16);
        submit.setLayoutParams(submitParams);
        // The finished root is attached to ui with the same parent rule used for the password
        // field.
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(rootView);
        } else {
            if (!(ui instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
            }
            ui.addView(rootView, null);
        }
        // The view returned is the one ui reports after the root has been added to it.
        return ui.getView();
    }
}
