/*
 * AppConfig.load hands this action to MediaSessionCompat.O00000Oo; when invoked, it passes
 * RestoreConfigAction to MediaSessionCompat.O000000o under the label "loadFromStorage" and returns
 * Unit.
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.support.v4.media.session.MediaSessionCompat;

final class LoadFromStorageAction extends Lambda implements Function0 {
    public static final LoadFromStorageAction INSTANCE = new LoadFromStorageAction();

    @Override
    public Object invoke() {
        invokeVoid();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeVoid() {
        MediaSessionCompat.O000000o("loadFromStorage", RestoreConfigAction.INSTANCE);
    }

    LoadFromStorageAction() {
        // Arity 0, matching Function0.
        super(0);
    }
}
