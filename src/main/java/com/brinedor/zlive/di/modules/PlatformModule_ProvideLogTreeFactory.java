/*
 * Binds Timber.Tree: get() delegates to the static provideLogTree with the stored module.
 */
package com.brinedor.zlive.di.modules;

import dagger.internal.Factory;
import timber.log.Timber;

import dagger.android.O000000o;

public final class PlatformModule_ProvideLogTreeFactory implements Factory<Timber.Tree> {
  private final PlatformModule module;

  public PlatformModule_ProvideLogTreeFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public Timber.Tree get() {
    return provideLogTree(module);
  }

  public static PlatformModule_ProvideLogTreeFactory create(PlatformModule module) {
    return new PlatformModule_ProvideLogTreeFactory(module);
  }

  /**
   * Each call returns a new XLogTimberTree, which is first run through O000000o.checkNotNull.
   */
  public static Timber.Tree provideLogTree(PlatformModule instance) {
    Timber.Tree tree = instance.provideLogTree();
    O000000o.checkNotNull(tree, "Cannot return null from a non-@Nullable @Provides method");
    return tree;
  }
}
