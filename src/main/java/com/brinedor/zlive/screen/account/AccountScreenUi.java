/*
 * Builds a change-password screen with Anko as a vertical stack: a title bar, a form with old, new
 * and confirm password fields, and a submit button. Each password field is registered with the
 * FormBinder under its own key. The root, the link button and the submit button get click
 * listeners that hold this object and the Anko context. The finished root is attached to the
 * context, and the context's view is returned.
 */
package com.brinedor.zlive.screen.account;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.zlive.Strings;
import com.brinedor.zlive.StringUtils;
import com.brinedor.zlive.R;
import com.brinedor.zlive.AttrUtils;
import com.brinedor.zlive.DisplayUtils;
import com.brinedor.zlive.Themes;
import com.brinedor.zlive.FormBinder;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import com.brinedor.zlive.FormTextInputLayout;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;

public final class AccountScreenUi implements AnkoComponent<ChangePasswordScreen> {
    /**
     * The only state this component holds. Each createView call registers three fields with it.
     */
    private final FormBinder binder;

    @Override
    public View createView(AnkoContext<? extends ChangePasswordScreen> ui) {
        // The root is a vertical linear layout. Its background comes from the theme through
        // BackgroundColorSetter.
        View rootView = (View) Strings.invokeOnView(ui, 0, org.jetbrains.anko.$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        org.jetbrains.anko._LinearLayout root = (org.jetbrains.anko._LinearLayout) rootView;
        Themes.applyTheme(root, BackgroundColorSetter.INSTANCE);
        root.setOnClickListener(new RootClickListener(this, ui));

        // Title bar
        View titleView = (View) Strings.invokeOnView(root, 0, org.jetbrains.anko.$$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView title = (TextView) titleView;
        title.setText(R.string.l_);
        // 16 is Gravity.CENTER_VERTICAL, which centres the title text vertically within the bar's
        // fixed height.
        title.setGravity(16);
        MediaSessionCompat.O000000o(title, R.style.jv);
        DisplayUtils.applyElevation(title, MediaSessionCompat.O00000o(title.getContext(), 1));
        int titlePadding = MediaSessionCompat.O00000o(title.getContext(), 16);
        // Only the left and right padding change. The existing top and bottom padding are kept.
        title.setPadding(titlePadding, title.getPaddingTop(), titlePadding, title.getPaddingBottom());
        Themes.applyTheme(title, TitleTextColorSetter.INSTANCE);
        root.addView(titleView);
        // Width -1 is MATCH_PARENT. The bar's height comes from the dimension resource R.dimen.db.
        Strings.setLayoutSize(-1, MediaSessionCompat.O00000o0(root.getContext(), R.dimen.db), title);

        // Password form
        View formView = (View) Strings.invokeOnView(root, 0, org.jetbrains.anko.$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        org.jetbrains.anko._LinearLayout form = (org.jetbrains.anko._LinearLayout) formView;

        View oldPasswordView = (View) Strings.invokeOnView(form, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        FormTextInputLayout oldPasswordLayout = (FormTextInputLayout) oldPasswordView;
        oldPasswordLayout.setHint(oldPasswordLayout.getContext().getString(R.string.fe));
        // The keys old_pwd, new_pwd and confirm_new_pwd are what the binder uses to tell the three
        // fields apart.
        binder.bind("old_pwd", oldPasswordLayout);
        View oldPasswordInputView = (View) Strings.invokeOnView(oldPasswordLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        EditText oldPasswordInput = (EditText) oldPasswordInputView;
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
        oldPasswordInput.setInputType(129);
        // 5 is EditorInfo.IME_ACTION_NEXT, so the keyboard action moves on to the next field.
        oldPasswordInput.setImeOptions(5);
        // The EditText is added to its input layout before the layout itself is added to the form.
        oldPasswordLayout.addView(oldPasswordInputView);
        oldPasswordLayout.O000OoOO(true);
        if (form instanceof ViewGroup) {
            form.addView(oldPasswordView);
        } else {
            if (!(form instanceof AnkoContext)) {
                throw new AnkoException(StringUtils.concat(form, " is the wrong parent"));
            }
            form.addView(oldPasswordView, null);
        }
        // Full width (-1) with wrap-content height (-2). Equal left and right margins inset the
        // field from both sides.
        ViewGroup.MarginLayoutParams oldPasswordParams = new LinearLayout.LayoutParams(-1, -2);
        oldPasswordParams.rightMargin = oldPasswordParams.leftMargin = MediaSessionCompat.O00000o(form.getContext(), 48);
        oldPasswordLayout.setLayoutParams(oldPasswordParams);

        // This button is created between the old and new password fields, so it appears directly
        // under the old password field.
        View linkButtonView = (View) Strings.invokeOnView(form, 0, org.jetbrains.anko.$$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button linkButton = (Button) linkButtonView;
        linkButton.setText(R.string.eo);
        linkButton.setOnClickListener(new LinkButtonClickListener(this, ui));
        MediaSessionCompat.O000000o(linkButton, R.style.js);
        int linkPadding = MediaSessionCompat.O00000o(linkButton.getContext(), 8);
        linkButton.setPadding(linkPadding, linkButton.getPaddingTop(), linkPadding, linkButton.getPaddingBottom());
        // The background comes from the theme attribute R.attr.ol resolved for this button, not
        // from a fixed drawable.
        linkButton.setBackgroundResource(AttrUtils.resolveResourceId(linkButton, R.attr.ol));
        LinearLayout.LayoutParams linkButtonParams = StringUtils.buildLayoutParams(linkButton, LinkButtonLayoutInit.INSTANCE, form, linkButtonView, -2, -2);
        // 1 is Gravity.CENTER_HORIZONTAL, which centres the wrap-content button within the form.
        linkButtonParams.gravity = 1;
        linkButtonParams.topMargin = MediaSessionCompat.O00000o(form.getContext(), 8);
        linkButton.setLayoutParams(linkButtonParams);

        View newPasswordView = (View) Strings.invokeOnView(form, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        FormTextInputLayout newPasswordLayout = (FormTextInputLayout) newPasswordView;
        newPasswordLayout.setHint(newPasswordLayout.getContext().getString(R.string.fa));
        binder.bind("new_pwd", newPasswordLayout);
        View newPasswordInputView = (View) Strings.invokeOnView(newPasswordLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        EditText newPasswordInput = (EditText) newPasswordInputView;
        // Uses the same text-password input type as the old password field.
        newPasswordInput.setInputType(129);
        newPasswordInput.setImeOptions(5);
        newPasswordLayout.addView(newPasswordInputView);
        newPasswordLayout.O000OoOO(true);
        form.addView(newPasswordView);
        ViewGroup.MarginLayoutParams newPasswordParams = new LinearLayout.LayoutParams(-1, -2);
        newPasswordParams.rightMargin = newPasswordParams.leftMargin = MediaSessionCompat.O00000o(form.getContext(), 48);
        newPasswordLayout.setLayoutParams(newPasswordParams);

        View confirmPasswordView = (View) Strings.invokeOnView(form, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        FormTextInputLayout confirmPasswordLayout = (FormTextInputLayout) confirmPasswordView;
        confirmPasswordLayout.setHint(confirmPasswordLayout.getContext().getString(R.string.ey));
        binder.bind("confirm_new_pwd", confirmPasswordLayout);
        View confirmPasswordInputView = (View) Strings.invokeOnView(confirmPasswordLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        EditText confirmPasswordInput = (EditText) confirmPasswordInputView;
        confirmPasswordInput.setInputType(129);
        // 6 is EditorInfo.IME_ACTION_DONE, because this is the last field in the form.
        confirmPasswordInput.setImeOptions(6);
        confirmPasswordLayout.addView(confirmPasswordInputView);
        confirmPasswordLayout.O000OoOO(true);
        form.addView(confirmPasswordView);
        ViewGroup.MarginLayoutParams confirmPasswordParams = new LinearLayout.LayoutParams(-1, -2);
        confirmPasswordParams.rightMargin = confirmPasswordParams.leftMargin = MediaSessionCompat.O00000o(form.getContext(), 48);
        confirmPasswordLayout.setLayoutParams(confirmPasswordParams);

        // Children are added in order, so the screen reads top to bottom as title bar, form,
        // submit button.
        root.addView(formView);
        LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(-1, -2);
        formParams.topMargin = MediaSessionCompat.O00000o(root.getContext(), 8);
        form.setLayoutParams(formParams);

        // Submit button
        View submitView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button submitButton = (Button) submitView;
        submitButton.setText(R.string.ca);
        // 17 is Gravity.CENTER, which centres the label both ways.
        submitButton.setGravity(17);
        MediaSessionCompat.O000000o(submitButton, R.style.jj);
        DisplayUtils.setTextColorResource(submitButton, R.color.bf);
        submitButton.setOnClickListener(new SubmitClickListener(this, ui));
        root.addView(submitView);
        // The height and side margins come from dimension resources. The top and bottom margins
        // are computed from the context.
        int submitHeight = MediaSessionCompat.O00000o0(root.getContext(), R.dimen.bq);
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(-1, submitHeight);
        submitParams.rightMargin = submitParams.leftMargin = MediaSessionCompat.O00000o0(root.getContext(), R.dimen.bp);
        submitParams.topMargin = MediaSessionCompat.O00000o(root.getContext(), 16);
        submitParams.bottomMargin = MediaSessionCompat.O00000o(root.getContext(), 16);
        submitButton.setLayoutParams(submitParams);

        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(rootView);
        } else {
            if (!(ui instanceof AnkoContext)) {
                throw new AnkoException(StringUtils.concat(ui, " is the wrong parent"));
            }

            // The built root is attached to the Anko context, so the view returned next is the one
            // shown on screen.
            ui.addView(rootView, null);
        }

        return ui.getView();
    }

    public AccountScreenUi(FormBinder binder) {
        this.binder = binder;
    }

    /**
     * A static accessor that exposes the private binder to other classes.
     */
    public static final FormBinder getBinder(AccountScreenUi screen) {
        return screen.binder;
    }
}
