/*
 * Produces the SingleFollowScreen: get takes the fragment from its provider and hands it to the
 * module, which returns that same fragment. The static provideScreen routes the result through
 * O000000o.checkNotNull with a null-return message, and create is the static way to build this
 * factory.
 */
package com.brinedor.zlive.screen.follow.single;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class SingleFollowFragmentModule_ProvideScreenFactory implements Factory<SingleFollowScreen>  
{
  private final SingleFollowFragmentModule module;

  private final Provider<SingleFollowFragment> fragmentProvider;

  public SingleFollowFragmentModule_ProvideScreenFactory(SingleFollowFragmentModule module,
      Provider<SingleFollowFragment> fragmentProvider) {

    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SingleFollowScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static SingleFollowFragmentModule_ProvideScreenFactory create(SingleFollowFragmentModule module,
      Provider<SingleFollowFragment> fragmentProvider) {
    return new SingleFollowFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static SingleFollowScreen provideScreen(SingleFollowFragmentModule module,
      SingleFollowFragment fragment) {
    return O000000o.checkNotNull(module.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
