/*
 * A Kotlin no-argument function singleton whose invocation passes the label "loadFromAssets" and
 * the ClearCacheAction singleton to MediaSessionCompat.O000000o, then returns Unit.
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.support.v4.media.session.MediaSessionCompat;

import kotlin.Unit;

final class LoadFromAssetsAction extends Lambda implements Function0 {
	public static final LoadFromAssetsAction INSTANCE;

	@Override
	public Object invoke() {
		this.invokeAction();
		return Unit.INSTANCE;
	}

	public final void invokeAction() {
		MediaSessionCompat.O000000o("loadFromAssets", ClearCacheAction.INSTANCE);
	}

	LoadFromAssetsAction() {
		super(0);
	}

	static {
		// The single instance is built once during class initialization.
		LoadFromAssetsAction instance = new LoadFromAssetsAction();
		INSTANCE = instance;
	}
}
