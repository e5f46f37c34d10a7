package com.brinedor.zlive.event;

import android.content.SharedPreferences;

/**
 * Posted for every change of the default preferences, with the key that changed and the
 * preferences it changed in.
 */
public final class PrefEvent {
    private final String key;
    private final SharedPreferences sp;

    public PrefEvent(String key, SharedPreferences sp) {
        this.key = key;
        this.sp = sp;
    }

    public final String getKey() {
        return key;
    }

    public final SharedPreferences getSp() {
        return sp;
    }
}
