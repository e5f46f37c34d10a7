/*
 * Wraps BlockedRoomFragmentModule.provideUsecase as a Factory that needs only the module, because
 * the use case takes no inputs. The result is passed through O000000o.checkNotNull with a
 * null-return message.
 */
package com.brinedor.zlive.screen.blocked.room;

import dagger.internal.Factory;
import com.brinedor.zlive.data.usecase.ListBlockedRoom;

import dagger.android.O000000o;

public final class BlockedRoomFragmentModule_ProvideUsecaseFactory implements Factory<ListBlockedRoom> {
  private final BlockedRoomFragmentModule module;

  public BlockedRoomFragmentModule_ProvideUsecaseFactory(BlockedRoomFragmentModule module) {
    this.module = module;
  }

  @Override
  public ListBlockedRoom get() {
    // Each call builds a new ListBlockedRoom through the module; whether one instance is shared
    // depends on how this factory is scoped.
    return provideUsecase(module);
  }

  public static BlockedRoomFragmentModule_ProvideUsecaseFactory create(BlockedRoomFragmentModule module) {
    return new BlockedRoomFragmentModule_ProvideUsecaseFactory(module);
  }

  public static ListBlockedRoom provideUsecase(BlockedRoomFragmentModule instance) {
    return O000000o.checkNotNull(instance.provideUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
