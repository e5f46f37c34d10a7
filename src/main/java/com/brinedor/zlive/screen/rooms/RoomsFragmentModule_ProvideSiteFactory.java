/*
 * Resolves the fragment and asks RoomsFragmentModule.provideSite for the Site parceled under
 * "site" in its arguments. No null check is applied, so a missing bundle or key passes a null Site
 * on to whatever requests it.
 */
package com.brinedor.zlive.screen.rooms;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Site;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomsFragmentModule_ProvideSiteFactory implements Factory<Site> {
  private final RoomsFragmentModule module;

  private final Provider<RoomsFragment> fragmentProvider;

  public RoomsFragmentModule_ProvideSiteFactory(RoomsFragmentModule module,
      Provider<RoomsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static RoomsFragmentModule_ProvideSiteFactory create(RoomsFragmentModule module,
      Provider<RoomsFragment> fragmentProvider) {
    return new RoomsFragmentModule_ProvideSiteFactory(module, fragmentProvider);
  }

  @Override
  public Site get() {
    return module.provideSite(fragmentProvider.get());
  }

  // The same lookup, for callers that already hold the module and the fragment.
  public static Site provideSite(RoomsFragmentModule instance, RoomsFragment fragment) {
    Site result = instance.provideSite(fragment);
    return result;
  }
}
