/*
 * Dagger factory for PIPScreen. Each get takes a binder from its provider, hands it to the
 * module's provideScreen and returns the result after passing it to O000000o.checkNotNull with a
 * message about null results from a provides method. The static provideScreen does the same with a
 * binder already in hand, and create builds the factory from a module and a binder provider.
 */
package com.brinedor.zlive.screen.pip;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class PIPServiceModule_ProvideScreenFactory
        implements Factory<PIPScreen> {
    private final PIPServiceModule module;

    private final Provider<PIPBinder> binderProvider;

    public PIPServiceModule_ProvideScreenFactory(PIPServiceModule module,
                                                 Provider<PIPBinder> binderProvider) {
        this.module = module;
        this.binderProvider = binderProvider;
    }

    @Override
    public PIPScreen get() {
        return provideScreen(module, binderProvider.get());
    }

    public static PIPServiceModule_ProvideScreenFactory create(
            PIPServiceModule module,
            Provider<PIPBinder> binderProvider) {
        return new PIPServiceModule_ProvideScreenFactory(module, binderProvider);
    }

    public static PIPScreen provideScreen(PIPServiceModule instance,
                                          PIPBinder binder) {
        PIPScreen screen = instance.provideScreen(binder);
        O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
        return screen;
    }
}
