// Stand-in for CondomContext of condom (com.oasisfeng.condom): no package registry serves it.
// Written from the app's calls: the wrapped context is handed on unchanged.
package com.oasisfeng.condom;

import android.content.Context;
import android.content.ContextWrapper;

public class CondomContext extends ContextWrapper {
    private final String tag;

    private CondomContext(Context base, String tag) {
        super(base);
        this.tag = tag;
    }

    public static CondomContext wrap(Context base, String tag) {
        return new CondomContext(base, tag);
    }
}
