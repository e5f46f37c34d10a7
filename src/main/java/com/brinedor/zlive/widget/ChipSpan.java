/*
 * Turns a range of text in an Editable into a Material chip image. attach builds a ChipDrawable
 * from the chip XML resource under a MaterialComponents theme, sets its text to the covered
 * characters, sizes it to its intrinsic bounds and puts the resulting ImageSpan over the same
 * range. The static attach only forwards to the Companion.
 */
package com.brinedor.zlive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.chip.ChipDrawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;
import com.brinedor.zlive.R;

public final class ChipSpan extends ImageSpan {
  public static final Companion Companion = new Companion(null);

  public static ChipSpan attach(Context context, Editable editable, int tagStart, int tagEnd) {
    return Companion.attach(context, editable, tagStart, tagEnd);
  }

  public ChipSpan(Drawable drawable) {
    super(drawable);
  }

  public static final class Companion {
    private Companion() {
    }

    public final ChipSpan attach(Context context, Editable editable, int tagStart, int tagEnd) {
      Timber.i("attach [" + tagStart + ", " + tagEnd + ")");
      ChipDrawable drawable = ChipDrawable.createFromResource(
          new ContextThemeWrapper(context, R.style.Theme_MaterialComponents), R.xml.chip);
      drawable.setText(editable.subSequence(tagStart, tagEnd));
      // An ImageSpan draws its drawable within these bounds, so they are set here; intrinsic size
      // fits the chip to its text.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

      ChipSpan span = new ChipSpan(drawable);
      // tagEnd is exclusive, as in subSequence: start 3 and end 8 cover five characters, which the
      // chip replaces on screen.
      editable.setSpan(span, tagStart, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return span;
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
