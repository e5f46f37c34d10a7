/*
 * A Kotlin no-argument function singleton whose invocation loads the bundled configuration through
 * AppConfig.triggerLoadBundledConfig and then returns Unit.
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ClearCacheAction extends Lambda implements Function0 {
	public static final ClearCacheAction INSTANCE;

	@Override
	public Object invoke() {
		this.invokeAction();
		return Unit.INSTANCE;
	}

	public final void invokeAction() {
		AppConfig.triggerLoadBundledConfig(AppConfig.INSTANCE);
	}

	ClearCacheAction() {
		// super(0) declares the lambda's arity as zero.
		super(0);
	}

	static {
		ClearCacheAction instance = new ClearCacheAction();
		INSTANCE = instance;
	}
}
