/*
 * A Factory for the paged use case that lists blocked channels. It holds no provider, because the
 * module method takes no arguments. Each get() calls the module again, which builds a new
 * ListBlockedChannel, and the result is checked for null.
 */
package com.brinedor.zlive.screen.blocked.channel;

import dagger.internal.Factory;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Channel;

import dagger.internal.Preconditions;

public final class BlockedChannelFragmentModule_ProvideUsecaseFactory implements Factory<PageUsecase<Channel>> {
  private final BlockedChannelFragmentModule module;

  public BlockedChannelFragmentModule_ProvideUsecaseFactory(BlockedChannelFragmentModule module) {
    this.module = module;
  }

  @Override
  public PageUsecase<Channel> get() {
    return provideUsecase(module);
  }

  public static BlockedChannelFragmentModule_ProvideUsecaseFactory create(
      BlockedChannelFragmentModule module) {
    return new BlockedChannelFragmentModule_ProvideUsecaseFactory(module);
  }

  public static PageUsecase<Channel> provideUsecase(BlockedChannelFragmentModule instance) {
    PageUsecase<Channel> usecase = instance.provideUsecase();
    // The provides method is not marked nullable, so a null result fails here with this message.
    Preconditions.checkNotNull(usecase, "Cannot return null from a non-@Nullable @Provides method");
    return usecase;
  }
}
