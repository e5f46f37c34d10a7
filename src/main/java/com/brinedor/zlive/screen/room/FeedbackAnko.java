/*
 * Builds a feedback form: a vertical layout holding a hinted text input with a centred label below
 * it. createView creates each view, configures it, attaches it to its parent, then replaces its
 * layout params, and attaches the root to the Anko context last. The multi-line EditText and its
 * TextInputLayout are stored in desField and inputLayout during that pass. createView must
 * therefore run before getDesField or getInputLayout, which throw while those fields are null.
 */
package com.brinedor.zlive.screen.room;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.design._TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import com.brinedor.zlive.colorful.ColorfulKt;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko._LinearLayout;

public final class FeedbackAnko implements AnkoComponent<RoomScreen> {
    /**
     * Null until createView assigns the EditText; read it through getDesField to get a named error
     * instead of a null.
     */
    public EditText desField;
    /**
     * Holds the TextInputLayout that wraps desField, assigned by createView only after its layout
     * params are set.
     */
    public TextInputLayout inputLayout;

    @Override
    public View createView(AnkoContext<? extends RoomScreen> ui) {
        View root = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout parent = (_LinearLayout) root;
        View inputLayout = (View) Strings.invokeOnView(parent, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        _TextInputLayout input = (_TextInputLayout) inputLayout;
        input.setHint(input.getContext().getString(R.string.hint_feedback));
        View editView = (View) Strings.invokeOnView(input, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        EditText e = (EditText) editView;
        e.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The multi-line flag combined with the text class lets the field accept line breaks;
        // setMaxLines(5) then caps its height at five lines, so a longer message scrolls inside
        // the field.
        e.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE | EditorInfo.TYPE_CLASS_TEXT);
        e.setMaxLines(5);
        // The EditText goes into the TextInputLayout before that layout is attached to parent, so
        // desField already points at a view inside the input layout when it is set.
        input.addView(editView);
        desField = e;
        if (parent instanceof ViewGroup) {
            parent.addView(inputLayout);
        } else if (parent instanceof AnkoContext) {
            parent.addView(inputLayout, null);
        } else {
            throw new AnkoException(Strings.concatObjectString(parent, " is the wrong parent"));
        }
        // These params replace the ones the LinearLayout assigned during addView above.
        TextInputLayout result = (TextInputLayout) inputLayout;
        // The input spans the width and wraps its height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only left and top margins are set, each O000000o.dip of 16; right and bottom stay
        // zero.
        lp.leftMargin = O000000o.dip(parent.getContext(), 16);
        lp.topMargin = O000000o.dip(parent.getContext(), 16);
        result.setLayoutParams(lp);
        this.inputLayout = result;
        // The label is created from parent after the input was added, so in the vertical layout it
        // sits below the field.
        View tip = (View) Strings.invokeOnView(parent, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView t = (TextView) tip;
        t.setText(R.string.label_feedback);
        t.setTextSize(14);
        // The colour is applied inside a ColorfulKt.colorful callback that reads
        // getTextBodySubtitle from the colorful argument; the lambda returns Unit.INSTANCE because
        // it implements a Kotlin function type.
        ColorfulKt.colorful(t, (r, colorful) -> {
            r.setTextColor(colorful.getTextBodySubtitle());
            return Unit.INSTANCE;
        });
        parent.addView(tip);
        // Wrap-content width lets CENTER_HORIZONTAL centre the label within the full-width
        // vertical parent; with a match-parent width the gravity would not move it.
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.CENTER_HORIZONTAL;
        t.setLayoutParams(tipParams);
        // The root is attached only now, after every child is built; on the AnkoContext branch
        // addView receives null layout params.
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(root);
        } else if (ui instanceof AnkoContext) {
            ui.addView(root, null);
        } else {
            throw new AnkoException(Strings.concatObjectString(ui, " is the wrong parent"));
        }
        // Returns the view the context holds once root has been added to it.
        return ui.getView();
    }

    /**
     * Returns desField once createView has set it; while it is null,
     * Intrinsics.throwUninitializedPropertyAccessException throws naming "desField", and the throw
     * null after it only satisfies the Java compiler's need for a return or throw.
     */
    public final EditText getDesField() {
        EditText editText = this.desField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("desField");
        throw null;
    }

    /**
     * Assigns with no null check, so passing null makes getDesField throw again.
     */
    public final void setDesField(EditText editText) {
        this.desField = editText;
    }

    /**
     * Same guard as getDesField, naming "inputLayout" in the exception.
     */
    public final TextInputLayout getInputLayout() {
        TextInputLayout textInputLayout = this.inputLayout;
        if (textInputLayout != null) {
            return textInputLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inputLayout");
        throw null;
    }

    public final void setInputLayout(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

}
