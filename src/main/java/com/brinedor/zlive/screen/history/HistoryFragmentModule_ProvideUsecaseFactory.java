/*
 * Supplies ListHistoryRoom through HistoryFragmentModule, rejecting a null result via
 * O000000o.checkNotNull.
 */
package com.brinedor.zlive.screen.history;

import dagger.internal.Factory;
import com.brinedor.zlive.data.usecase.ListHistoryRoom;

import dagger.android.O000000o;

public final class HistoryFragmentModule_ProvideUsecaseFactory implements Factory<ListHistoryRoom> {
  private final HistoryFragmentModule module;

  public HistoryFragmentModule_ProvideUsecaseFactory(HistoryFragmentModule module) {
    this.module = module;
  }

  @Override
  public ListHistoryRoom get() {
    // Each call runs provideUsecase again, and that method constructs a new ListHistoryRoom every
    // time.
    return provideUsecase(module);
  }

  public static HistoryFragmentModule_ProvideUsecaseFactory create(HistoryFragmentModule module) {
    return new HistoryFragmentModule_ProvideUsecaseFactory(module);
  }

  public static ListHistoryRoom provideUsecase(HistoryFragmentModule instance) {
    return (ListHistoryRoom) O000000o.checkNotNull(instance.provideUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
