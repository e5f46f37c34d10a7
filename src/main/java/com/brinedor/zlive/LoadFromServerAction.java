/*
 * Passes FetchRemoteConfigAction to MediaSessionCompat.O000000o under the label "loadFromServer";
 * invoke returns Unit as Function0 requires.
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.support.v4.media.session.MediaSessionCompat;

final class LoadFromServerAction extends Lambda implements Function0 {
    public static final LoadFromServerAction INSTANCE = new LoadFromServerAction();

    @Override
    public Object invoke() {
        invokeVoid();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeVoid() {
        MediaSessionCompat.O000000o("loadFromServer", FetchRemoteConfigAction.INSTANCE);
    }

    LoadFromServerAction() {
        // Arity 0, matching Function0.
        super(0);
    }
}
