/*
 * Dagger Android injector for HostActivity, with an abstract Builder for Dagger to implement.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.screen.host.HostActivity;

import dagger.android.AndroidInjector;

public interface HostSubcomponent extends AndroidInjector<HostActivity> {
    abstract class Builder extends AndroidInjector.Builder<HostActivity> {
    }
}
