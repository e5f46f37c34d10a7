/*
 * Adapts FontCallback results to a single TypefaceCallback. It delivers the loaded typeface or, on
 * failure, the fallback given at construction; after cancel, both paths drop the result silently.
 */
package com.brinedor.zlive;

import android.graphics.Typeface;

public final class CancellableTypefaceCallback extends FontCallback {
	private boolean cancelled;
	private final Typeface fallbackTypeface;
	private final TypefaceCallback callback;

	@Override
	public void onFontRetrieved(Typeface typeface, boolean fromCache) {
		if (!this.cancelled) {
			this.callback.onTypefaceLoaded(typeface);
		}

	}

	@Override
	public void onFontRetrievalFailed(int reason) {
		// The failure reason is ignored, so the receiver gets a typeface either way, which may be
		// the fallback.
		Typeface fallback = this.fallbackTypeface;
		if (!this.cancelled) {
			this.callback.onTypefaceLoaded(fallback);
		}

	}

	public void cancel() {
		this.cancelled = true;
	}

	public CancellableTypefaceCallback(TypefaceCallback callback, Typeface fallbackTypeface) {
		this.fallbackTypeface = fallbackTypeface;
		this.callback = callback;
	}

	public interface TypefaceCallback {
		void onTypefaceLoaded(Typeface typeface);
	}
}
