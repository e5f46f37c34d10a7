/*
 * Records the outcome of a font retrieval on the shared FontRequest, then forwards that outcome to
 * the wrapped FontCallback.
 */
package com.brinedor.zlive;

import android.graphics.Typeface;

class FontRetrievalCallbackWrapper extends FontRetrievalCallback {
    final FontRequest request;
    final FontCallback callback;


    FontRetrievalCallbackWrapper(FontRequest request, FontCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The request's text style is applied to the raw typeface and stored before forwarding, so
        // the callback already sees font and fontResolved updated; false is passed as the second
        // argument.
        request.font = Typeface.create(typeface, request.textStyle);
        request.fontResolved = true;
        callback.onFontRetrieved(request.font, false);
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        // Failure also sets fontResolved, so either outcome marks the request as resolved.
        request.fontResolved = true;
        callback.onFontRetrievalFailed(i);
    }
}
