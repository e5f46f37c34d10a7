package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.HostInjectTarget;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for HostInjectTarget.
 */
public interface HostSubcomponent extends AndroidInjector<HostInjectTarget> {
    /**
     * Left abstract so Dagger supplies the builder implementation.
     */
    abstract class Builder extends AndroidInjector.Builder<HostInjectTarget> {
    }
}
