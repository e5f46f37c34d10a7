/*
 * Fills a PIPService's binder and screen fields from two providers, binder first, by assigning the
 * public fields directly rather than through the setters. injectMembers pulls a fresh value from
 * each provider on every call. The static injectBinder and injectScreen set one field each.
 * Injection has to happen before onBind or onDestroy, which throw while the binder is unset.
 */
package com.brinedor.zlive.screen.pip;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PIPService_MembersInjector
        implements MembersInjector<PIPService> {
    private final Provider<PIPBinder> binderProvider;

    private final Provider<PIPScreen> screenProvider;

    public PIPService_MembersInjector(Provider<PIPBinder> binderProvider,
                                      Provider<PIPScreen> screenProvider) {
        this.binderProvider = binderProvider;
        this.screenProvider = screenProvider;
    }

    @Override
    public void injectMembers(PIPService instance) {
        injectBinder(instance, binderProvider.get());
        injectScreen(instance, screenProvider.get());
    }

    public static MembersInjector<PIPService> create(
            Provider<PIPBinder> binderProvider, Provider<PIPScreen> screenProvider) {
        return new PIPService_MembersInjector(binderProvider, screenProvider);
    }

    public static void injectBinder(PIPService instance, PIPBinder binder) {
        instance.binder = binder;
    }

    public static void injectScreen(PIPService instance, PIPScreen screen) {
        instance.screen = screen;
    }
}
