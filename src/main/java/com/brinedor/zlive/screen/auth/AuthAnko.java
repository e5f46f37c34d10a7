/*
 * Builds the sign-in and sign-up form in code and returns it from createView. A vertical root
 * holds a toolbar and a content column. The column holds an intro text, nick, email and password
 * fields, a register block and a login block. Each field's TextInputLayout is added to the
 * FormValidator given to the constructor, under the keys nick, email and password. Taps are passed
 * to the AuthScreen that owns the context. The getters throw until createView or a setter has
 * filled their field, so createView must run before any of them is used.
 */
package com.brinedor.zlive.screen.auth;

import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import com.brinedor.zlive.Strings;
import org.jetbrains.anko.design._TextInputLayout;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.ComponentsKt;
import com.brinedor.zlive.widget.form.FormValidator;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

/**
 * Because the type parameter is AuthScreen, ui.getOwner() inside createView is typed as the
 * screen, so click handlers can call its methods directly.
 */
public final class AuthAnko implements AnkoComponent<AuthScreen> {

    /**
     * These five view references are null until createView or a setter assigns them. The getters
     * below throw rather than return null, so reading them early fails at once.
     */
    public TextInputLayout nickLayout;
    /**
     * Email and password keep their inner EditText here, while nick keeps only its
     * TextInputLayout; the nick EditText is not stored anywhere in this class.
     */
    public EditText emailEditText;
    public EditText passwordEditText;
    /**
     * The register and login blocks are both built and added by createView, and neither is hidden
     * here; callers reach them through the getters.
     */
    public ViewGroup registerLayout;
    public ViewGroup loginLayout;
    /**
     * This validator is shared with the caller, and each run of createView adds the three field
     * layouts to it again.
     */
    private final FormValidator validator;

    public AuthAnko(FormValidator validator) {
        this.validator = validator;
    }

    /**
     * Each child is created through Strings.invokeOnView with a factory, configured, and added to
     * its parent. Only after it is added does it get LinearLayout.LayoutParams that match the
     * vertical column it sits in. Five of the views are stored in fields along the way, and the
     * root is both attached to ui and returned.
     */
    @Override
    public View createView(AnkoContext<? extends AuthScreen> ui) {
        _LinearLayout rootView = (_LinearLayout) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        // The toolbar is tied to the owning screen. Its lambda only sets the elevation, from 2
        // passed through O000000o.dip, and returns Unit as Function1 requires.
        ComponentsKt.primaryToolbar(rootView, ui.getOwner(), new Function1<Toolbar, Unit>() {
            @Override
            public Unit invoke(Toolbar toolbar) {
                ViewExtKt.setSupportElevation(toolbar, O000000o.dip(toolbar.getContext(), 2));
                return Unit.INSTANCE;
            }
        });
        // The content column is filled first and added to the root only near the end, after all
        // its children exist.
        _LinearLayout contentLayout = (_LinearLayout) Strings.invokeOnView(rootView, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        // Tapping empty space in the column calls hideKeyword on the owner. Children that handle
        // their own clicks, such as the buttons, keep those taps.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ui.getOwner().hideKeyword();
            }
        });
        TextView textView = (TextView) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        textView.setText(R.string.app_short_intro);
        O000000o.setTextAppearance(textView, R.style.Text_Subhead);
        // The intro gets 16 above and 24 below, both through O000000o.dip, which separates it from
        // the nick field.
        O000000o.setTopPadding(textView, O000000o.dip(textView.getContext(), 16));
        O000000o.setBottomPadding(textView, O000000o.dip(textView.getContext(), 24));
        contentLayout.addView(textView);
        // The intro text keeps its own size and is centred horizontally.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(textParams);

        _TextInputLayout nickLayout = (_TextInputLayout) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        nickLayout.setHint(nickLayout.getContext().getString(R.string.label_nick));
        // The key nick is how this layout is known to the validator; email and password use their
        // own keys below.
        validator.add("nick", nickLayout);
        EditText nickEditText = (EditText) Strings.invokeOnView(nickLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        // NEXT moves focus from nick to email and then to password, which ends the chain with
        // DONE.
        nickEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // setAutofillHints exists only from API level 26 (O), so older devices skip the hint
        // instead of crashing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nickEditText.setAutofillHints(View.AUTOFILL_HINT_NAME);
        }
        nickLayout.addView(nickEditText);
        contentLayout.addView(nickLayout);
        LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All three fields use the same side margin, 48 passed through O000000o.dip, so they
        // line up. Change all three together.
        nickParams.leftMargin = nickParams.rightMargin = O000000o.dip(contentLayout.getContext(), 48);
        nickLayout.setLayoutParams(nickParams);
        // Storing the layout rather than the EditText lets callers reach the nick field through
        // getNickLayout.
        this.nickLayout = nickLayout;

        _TextInputLayout emailLayout = (_TextInputLayout) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        emailLayout.setHint(emailLayout.getContext().getString(R.string.label_email));
        validator.add("email", emailLayout);
        EditText emailEditText = (EditText) Strings.invokeOnView(emailLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailEditText.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
        }
        emailLayout.addView(emailEditText);
        this.emailEditText = emailEditText;
        contentLayout.addView(emailLayout);
        LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emailParams.leftMargin = emailParams.rightMargin = O000000o.dip(contentLayout.getContext(), 48);
        emailLayout.setLayoutParams(emailParams);

        _TextInputLayout passwordLayout = (_TextInputLayout) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        passwordLayout.setHint(passwordLayout.getContext().getString(R.string.label_password));
        validator.add("password", passwordLayout);
        EditText passwordEditText = (EditText) Strings.invokeOnView(passwordLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        // The password variation only takes effect together with TYPE_CLASS_TEXT, so both flags
        // are set; the result masks the typed characters.
        passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordEditText.setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }
        passwordLayout.addView(passwordEditText);
        this.passwordEditText = passwordEditText;
        // The end icon lets the user show or hide the masked password set up above.
        passwordLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        contentLayout.addView(passwordLayout);
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordParams.leftMargin = passwordParams.rightMargin = O000000o.dip(contentLayout.getContext(), 48);
        passwordLayout.setLayoutParams(passwordParams);

        // The register block stacks a hint text over a large button; the login block below uses
        // the same layout with a clickable recovery text.
        _LinearLayout registerLayout = (_LinearLayout) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        TextView registerHintView = (TextView) Strings.invokeOnView(registerLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        registerHintView.setText(R.string.hint_email_recovery);
        if (registerLayout instanceof ViewGroup) {
            registerLayout.addView(registerHintView);
        } else {
            if (!(registerLayout instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(registerLayout, " is the wrong parent"));
            }
            registerLayout.addView(registerHintView, null);
        }
        LinearLayout.LayoutParams registerHintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        registerHintParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The hint sits 8 below the password field, through O000000o.dip, and is centred
        // horizontally.
        registerHintParams.topMargin = O000000o.dip(registerLayout.getContext(), 8);
        registerHintView.setLayoutParams(registerHintParams);
        Button registerButton = (Button) Strings.invokeOnView(registerLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        registerButton.setText(R.string.btn_register);
        registerButton.setGravity(Gravity.CENTER);
        O000000o.setTextAppearance(registerButton, R.style.Text_Btn_Large);
        ViewExtKt.setTintResource(registerButton, R.color.btn_selector_info);
        // The tap is only forwarded; reading the fields and checking the validator are left to
        // onClickRegister on the owner.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ui.getOwner().onClickRegister();
            }
        });
        registerLayout.addView(registerButton);
        // Button height comes from R.dimen.btn_large_size and side margins from
        // R.dimen.btn_large_margin, both through O000000o.dimen. The login button uses the same
        // two dimensions, so both buttons keep the same size.
        int height = O000000o.dimen(registerLayout.getContext(), R.dimen.btn_large_size);
        LinearLayout.LayoutParams registerButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        registerButtonParams.leftMargin = registerButtonParams.rightMargin = O000000o.dimen(registerLayout.getContext(), R.dimen.btn_large_margin);
        // The 32 top margin separates the button from the hint text above it.
        registerButtonParams.topMargin = O000000o.dip(registerLayout.getContext(), 32);
        registerButton.setLayoutParams(registerButtonParams);
        contentLayout.addView(registerLayout);
        LinearLayout.LayoutParams registerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        registerParams.gravity = Gravity.BOTTOM;
        registerLayout.setLayoutParams(registerParams);
        // Stored so callers can reach this block through getRegisterLayout.
        this.registerLayout = registerLayout;

        _LinearLayout loginLayout = (_LinearLayout) Strings.invokeOnView(contentLayout, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        TextView recoveryView = (TextView) Strings.invokeOnView(loginLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        recoveryView.setText(R.string.hint_recovery);
        // Unlike the register hint, this text is clickable and calls onClickRecovery on the owner.
        recoveryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ui.getOwner().onClickRecovery();
            }
        });
        if (loginLayout instanceof ViewGroup) {
            loginLayout.addView(recoveryView);
        } else {
            if (!(loginLayout instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(loginLayout, " is the wrong parent"));
            }
            loginLayout.addView(recoveryView, null);
        }
        LinearLayout.LayoutParams recoveryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recoveryParams.gravity = Gravity.CENTER_HORIZONTAL;
        recoveryParams.topMargin = O000000o.dip(loginLayout.getContext(), 8);
        recoveryView.setLayoutParams(recoveryParams);
        Button loginButton = (Button) Strings.invokeOnView(loginLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        loginButton.setText(R.string.btn_login);
        loginButton.setGravity(Gravity.CENTER);
        O000000o.setTextAppearance(loginButton, R.style.Text_Btn_Large);
        ViewExtKt.setTintResource(loginButton, R.color.btn_selector_info);
        // The login tap is forwarded to onClickLogin on the owner, just as register is forwarded
        // above.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ui.getOwner().onClickLogin();
            }
        });
        loginLayout.addView(loginButton);
        LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                O000000o.dimen(loginLayout.getContext(), R.dimen.btn_large_size));
        loginButtonParams.leftMargin = loginButtonParams.rightMargin =
                O000000o.dimen(loginLayout.getContext(), R.dimen.btn_large_margin);
        loginButtonParams.topMargin = O000000o.dip(loginLayout.getContext(), 32);
        loginButton.setLayoutParams(loginButtonParams);
        contentLayout.addView(loginLayout);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.gravity = Gravity.BOTTOM;
        loginLayout.setLayoutParams(loginParams);
        // Stored so callers can reach this block through getLoginLayout.
        this.loginLayout = loginLayout;

        if (rootView instanceof ViewGroup) {
            rootView.addView(contentLayout);
        } else {
            if (!(rootView instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(rootView, " is the wrong parent"));
            }
            rootView.addView(contentLayout, null);
        }
        // The size is set after the column is attached, making it fill the root below the toolbar.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, contentLayout);

        // Attach the root to the context, which may or may not be a real view group
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(rootView);
        } else {
            ui.addView(rootView, null);
        }
        // The returned root is the same view already added to ui above.
        return rootView;
    }

    /**
     * Returns the stored login block. If it is still null, Intrinsics throws an
     * UninitializedPropertyAccessException naming the field, so the throw after that call is never
     * reached.
     */
    public final ViewGroup getLoginLayout() {
        ViewGroup viewGroup = this.loginLayout;
        if (viewGroup != null) {
            return viewGroup;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loginLayout");
            throw null;
        }
    }

    /**
     * Accepts any value, including null, which makes the next getLoginLayout call throw.
     */
    public final void setLoginLayout(ViewGroup loginLayout) {
        this.loginLayout = loginLayout;
    }

    /**
     * Same pattern as getLoginLayout: it throws, naming registerLayout, until the field is set.
     */
    public final ViewGroup getRegisterLayout() {
        ViewGroup viewGroup = this.registerLayout;
        if (viewGroup != null) {
            return viewGroup;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("registerLayout");
            throw null;
        }
    }

    public final void setRegisterLayout(ViewGroup registerLayout) {
        this.registerLayout = registerLayout;
    }

    /**
     * Throws, naming nickLayout, until createView or setNickLayout has assigned it.
     */
    public final TextInputLayout getNickLayout() {
        TextInputLayout textInputLayout = this.nickLayout;
        if (textInputLayout != null) {
            return textInputLayout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nickLayout");
            throw null;
        }
    }

    public final void setNickLayout(TextInputLayout nickLayout) {
        this.nickLayout = nickLayout;
    }

    /**
     * Throws, naming emailEditText, until the field has been assigned.
     */
    public final EditText getEmailEditText() {
        EditText editText = this.emailEditText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emailEditText");
            throw null;
        }
    }

    public final void setEmailEditText(EditText emailEditText) {
        this.emailEditText = emailEditText;
    }

    /**
     * Throws, naming passwordEditText, until the field has been assigned.
     */
    public final EditText getPasswordEditText() {
        EditText editText = this.passwordEditText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("passwordEditText");
            throw null;
        }
    }

    public final void setPasswordEditText(EditText passwordEditText) {
        this.passwordEditText = passwordEditText;
    }
}
