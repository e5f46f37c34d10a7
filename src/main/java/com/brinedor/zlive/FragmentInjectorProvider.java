/*
 * Contract for anything that hands out an injector for AndroidX Fragments.
 */
package com.brinedor.zlive;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorProvider {

    AndroidInjector<Fragment> supportFragmentInjector();
}
