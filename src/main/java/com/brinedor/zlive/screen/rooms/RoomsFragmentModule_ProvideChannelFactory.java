/*
 * Gives Dagger the rooms screen's Channel by resolving the fragment from its provider and calling
 * RoomsFragmentModule.provideChannel. The result is returned with no null check, so a fragment
 * without a "channel" argument yields null.
 */
package com.brinedor.zlive.screen.rooms;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Channel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomsFragmentModule_ProvideChannelFactory implements Factory<Channel> {
  private final RoomsFragmentModule module;

  private final Provider<RoomsFragment> fragmentProvider;

  public RoomsFragmentModule_ProvideChannelFactory(RoomsFragmentModule module,
      Provider<RoomsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static RoomsFragmentModule_ProvideChannelFactory create(RoomsFragmentModule module,
      Provider<RoomsFragment> fragmentProvider) {
    return new RoomsFragmentModule_ProvideChannelFactory(module, fragmentProvider);
  }

  // Asks the fragment provider again on every call. Any scoping is applied outside this factory.
  @Override
  public Channel get() {
    return module.provideChannel(fragmentProvider.get());
  }

  // The same lookup, for callers that already hold the module and the fragment.
  public static Channel provideChannel(RoomsFragmentModule instance, RoomsFragment fragment) {
    Channel result = instance.provideChannel(fragment);
    return result;
  }
}
