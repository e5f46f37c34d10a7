/*
 * Dagger Factory for SitesScreen. get() resolves the fragment and passes it through the module's
 * provideScreen, which returns it unchanged. checkNotNull throws NullPointerException only if the
 * fragment provider gives null.
 */
package com.brinedor.zlive.screen.explore.sites;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the fragment itself as its SitesScreen.
 */
public final class SitesFragmentModule_ProvideScreenFactory implements Factory<SitesScreen> {
  private final SitesFragmentModule module;

  private final Provider<SitesFragment> fragmentProvider;

  public SitesFragmentModule_ProvideScreenFactory(SitesFragmentModule module, Provider<SitesFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SitesScreen get() {
    // The fragment is resolved again on every call; nothing is cached here.
    return provideScreen(module, fragmentProvider.get());
  }

  public static SitesFragmentModule_ProvideScreenFactory create(SitesFragmentModule module, Provider<SitesFragment> fragmentProvider) {
    return new SitesFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  /**
   * Static form for callers that already hold the fragment.
   */
  public static SitesScreen provideScreen(SitesFragmentModule instance, SitesFragment fragment) {
    return Preconditions.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
