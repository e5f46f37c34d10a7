/*
 * Applies a retrieved typeface to a TextPaint through the FontRequest, then forwards the result to
 * the wrapped FontCallback.
 */
package com.brinedor.zlive;

import android.graphics.Typeface;
import android.text.TextPaint;

class TypefaceCallbackWithPaint extends FontCallback {
    final FontRequest request;
    final TextPaint paint;
    final FontCallback callback;

    TypefaceCallbackWithPaint(FontRequest request, TextPaint paint, FontCallback callback) {
        this.request = request;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fake) {
        // The paint is updated first so the callback finds the new typeface already on it; a
        // failure leaves the paint untouched and only forwards the reason.
        request.applyToPaint(paint, typeface);
        callback.onFontRetrieved(typeface, fake);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }
}
