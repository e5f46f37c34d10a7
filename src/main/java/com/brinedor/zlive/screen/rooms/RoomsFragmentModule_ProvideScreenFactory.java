/*
 * Gives Dagger the RoomsScreen binding, which RoomsFragmentModule.provideScreen fills with the
 * RoomsFragment itself. get resolves the fragment and runs the static provideScreen, which passes
 * the result to O000000o.checkNotNull with the non-@Nullable message.
 */
package com.brinedor.zlive.screen.rooms;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomsFragmentModule_ProvideScreenFactory implements Factory<RoomsScreen> {
  private final RoomsFragmentModule module;

  private final Provider<RoomsFragment> fragmentProvider;

  public RoomsFragmentModule_ProvideScreenFactory(RoomsFragmentModule module,
      Provider<RoomsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static RoomsFragmentModule_ProvideScreenFactory create(RoomsFragmentModule module,
      Provider<RoomsFragment> fragmentProvider) {
    return new RoomsFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  // The screen and the fragment are one object, so code given this RoomsScreen is talking to the
  // fragment.
  @Override
  public RoomsScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static RoomsScreen provideScreen(RoomsFragmentModule instance, RoomsFragment fragment) {
    RoomsScreen result = instance.provideScreen(fragment);
    O000000o.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
