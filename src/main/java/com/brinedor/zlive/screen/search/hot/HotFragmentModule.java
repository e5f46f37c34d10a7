/*
 * Supplies the fragment itself as its HotScreen, and pulls the Hot out of the fragment's
 * arguments.
 */
package com.brinedor.zlive.screen.search.hot;

import android.os.Bundle;
import android.os.Parcelable;

import com.brinedor.zlive.data.model.Hot;

public final class HotFragmentModule {

    @HotScope
    public final HotScreen provideScreen(final HotFragment fragment) {
        return (HotScreen) fragment;
    }

    /**
     * Throws IllegalArgumentException when there are no arguments or nothing under "hot", as with
     * a fragment that was not created through newInstance.
     */
    @HotScope
    public final Hot provideHot(HotFragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("hot");
            if (parcelable != null) {
                return (Hot) parcelable;
            }
        }
        throw (new IllegalArgumentException("require hot"));
    }
}
