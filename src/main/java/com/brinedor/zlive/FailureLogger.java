/*
 * An RxJava consumer whose kind picks the log message and level. The shared GLOBAL_CONFIG instance
 * logs global-config fetch failures as errors, and COMPAT_ID logs compat-id load failures as
 * warnings.
 */
package com.brinedor.zlive;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class FailureLogger<T> implements Consumer {
	public static final FailureLogger GLOBAL_CONFIG = new FailureLogger<>(0);
	public static final FailureLogger COMPAT_ID = new FailureLogger<>(1);

	@Override
	public final void accept(Object result) {
		// The argument is cast to Throwable, so any other object throws ClassCastException.
		int currentKind = kind;
		// 0 -> GLOBAL_CONFIG
		// 1 -> COMPAT_ID
		switch (currentKind) {
			case 0:
				Timber.e((Throwable) result, "failed to fetch global config");
				break;
			case 1:
				Timber.w((Throwable) result, "failed to load compat id");
				break;
			default:
				throw null;
		}
	}

	public final int kind;

	public FailureLogger(int kind) {
		this.kind = kind;
	}
}
