/*
 * Abstract Dagger application base whose supportFragmentInjector hands back the Fragment injector
 * held in its field as is; each concrete subclass must supply the application-level injector
 * through applicationInjector.
 */
package com.brinedor.zlive;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;

public abstract class BaseApplication extends DaggerApplication implements FragmentInjectorProvider {

    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    protected abstract AndroidInjector<? extends BaseApplication> applicationInjector();

}
