/*
 * Builds the room dialog's content: a vertical layout holding a hinted text input with a
 * multi-line edit field shown up to five lines, followed by a 14sp tip text. The edit field and
 * its TextInputLayout are kept in public fields so the dialog's show and confirm listeners can
 * focus the field, read its text and set an error on it. Both fields stay null until createView
 * runs. The finished layout is attached to the Anko context, and that context's view is returned.
 */
package com.brinedor.zlive.screen.room;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import org.jetbrains.anko.design._TextInputLayout;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.StringUtils;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko._LinearLayout;

public final class RoomDialogLayout implements AnkoComponent<RoomView> {
    /**
     * Read by OnDialogShowListener and OnConfirmClickListener, which throw if it is still null.
     */
    public EditText descriptionField;
    /**
     * Receives the empty-description error set by OnConfirmClickListener.
     */
    public TextInputLayout inputLayout;

    @Override
    public View createView(AnkoContext<? extends RoomView> ui) {
        // Root vertical layout; every child built below is created with it and then added to it.
        View linearLayout = (View) Strings.invokeOnView(ui, 0, org.jetbrains.anko.$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout linearLayout2 = (_LinearLayout) linearLayout;
        View inputView = (View) Strings.invokeOnView(linearLayout2, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT());
        _TextInputLayout textInputLayout = (_TextInputLayout) inputView;
        textInputLayout.setHint(textInputLayout.getContext().getString(R.string.en));
        View editView = (View) Strings.invokeOnView(textInputLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getEDIT_TEXT());
        EditText editText = (EditText) editView;
        editText.setImeOptions(6);
        editText.setInputType(131073);
        editText.setMaxLines(5);
        // The edit text is placed inside the TextInputLayout so the hint and any error apply to
        // it.
        textInputLayout.addView(editView);
        this.descriptionField = editText;
        // Attaches the input layout to the root; a parent that is neither a ViewGroup nor an
        // AnkoContext is rejected with AnkoException.
        if (linearLayout2 instanceof ViewGroup) {
            linearLayout2.addView(inputView);
        } else {
            if (!(linearLayout2 instanceof AnkoContext)) {
                throw new AnkoException(linearLayout2 + " is the wrong parent");
            }
            linearLayout2.addView(inputView, null);
        }
        TextInputLayout layout = (TextInputLayout) inputView;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Both the left and top margins come from MediaSessionCompat.O00000o applied to 16 with
        // the root's context.
        layoutParams.leftMargin = MediaSessionCompat.O00000o(linearLayout2.getContext(), 16);
        layoutParams.topMargin = MediaSessionCompat.O00000o(linearLayout2.getContext(), 16);
        layout.setLayoutParams(layoutParams);
        this.inputLayout = layout;
        // A tip text added under the input. Its layout params come back from
        // StringUtils.createLayoutParams and are adjusted before being applied.
        View tipView = (View) Strings.invokeOnView(linearLayout2, 0, org.jetbrains.anko.$$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView textView = (TextView) tipView;
        textView.setText(R.string.f7);
        textView.setTextSize(14.0f);
        // also attaches the tip view to the vertical layout
        LinearLayout.LayoutParams layoutParams2 = StringUtils.createLayoutParams(textView, TextParamsInit.INSTANCE, linearLayout2, tipView, -2, -2);
        layoutParams2.gravity = 1;
        textView.setLayoutParams(layoutParams2);
        // The whole tree is attached to the Anko context last, so that ui.getView() returns the
        // built layout.
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(linearLayout);
        } else {
            if (!(ui instanceof AnkoContext)) {
                throw new AnkoException(ui + " is the wrong parent");
            }
            ui.addView(linearLayout, null);
        }
        return ui.getView();
    }
}
