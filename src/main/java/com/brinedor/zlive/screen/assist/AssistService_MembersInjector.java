/*
 * Fills the binder field of an AssistService with a binder from its provider.
 */
package com.brinedor.zlive.screen.assist;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssistService_MembersInjector implements MembersInjector<AssistService> {
  private final Provider<AssistBinder> binderProvider;

  public AssistService_MembersInjector(Provider<AssistBinder> binderProvider) {
    this.binderProvider = binderProvider;
  }

  public static MembersInjector<AssistService> create(Provider<AssistBinder> binderProvider) {
    return new AssistService_MembersInjector(binderProvider);
  }

  @Override
  public void injectMembers(AssistService instance) {
    injectBinder(instance, binderProvider.get());
  }

  public static void injectBinder(AssistService instance, AssistBinder binder) {
    // Writes the field directly, so AssistService.binder has to stay non-private for this to
    // compile.
    instance.binder = binder;
  }
}
